package app.helpers

import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.data.Gender
import java.util.Calendar
import java.util.Locale

/**
 * 格式化百分比，空值或负数返回 "-"
 */
fun formatPercent(value: Double?): String {
    if(value == null || value < 0) {
        return "-"
    }
    // The input is a fraction, so 0.1234 renders as "12.3%". Locale.US keeps "." as the decimal
    // separator in every locale.
    return String.format(Locale.US, "%.1f%%", value * 100)
}

fun calculateAge(timeMillis: Long): Int {
    val now = Calendar.getInstance()
    now.timeInMillis = System.currentTimeMillis()
    val currentYear = now.get(Calendar.YEAR)

    val birthCal = Calendar.getInstance()
    birthCal.timeInMillis = timeMillis
    val birthYear = birthCal.get(Calendar.YEAR)

    // Age is the difference of calendar years, reduced by one only when this year's birthday
    // (month and day) has not been reached yet.
    var age = currentYear - birthYear

    if (now.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH) ||
        (now.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH) &&
            now.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) {
        age--
    }

    return age
}

/**
 * Binds the gender and age information to the TextView.
 *
 * @param gender The gender of the user.
 * @param age The age of the user.
 */
fun AppCompatTextView.bindGenderStyle(gender: Gender, age: String) {
    when (gender) {
        Gender.MALE -> {
            setBackgroundResource(R.drawable.common_sex_male_bg)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
        }

        Gender.FEMALE -> {
            setBackgroundResource(R.drawable.common_sex_female_bg)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
        }

        Gender.NO_INIT -> {
            // Clear the background and icon if gender is not init
            setBackgroundResource(0)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        else -> {
            // For other genders, do nothing
        }
    }
    setText(age)
    // With no age text, the padding between icon and text is removed so no gap is left.
    if (age.isEmpty()) {
        compoundDrawablePadding = 0
    }
}
