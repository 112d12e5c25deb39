package register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The new-user registration flow, shared by the host activity and its fragments: gender, then
 * birthday, then recommended users to follow. The host shows the fragment of [step]; each
 * fragment moves the flow on once its part of the profile is saved.
 */
class RegisterProfileViewModel : ViewModel() {

    enum class Step { GENDER, BIRTHDAY, RECOMMEND_FOLLOW }

    private val stepData = MutableLiveData(Step.GENDER)

    val step: LiveData<Step> = stepData

    /** The gender is saved: the birthday comes next. */
    fun onGenderSelected() {
        stepData.value = Step.BIRTHDAY
    }

    /** Moves to the step after the current one; the last step stays. */
    fun toNextStep() {
        val current = stepData.value ?: Step.GENDER
        Step.values().getOrNull(current.ordinal + 1)?.let { stepData.value = it }
    }
}
