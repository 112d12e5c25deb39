/*
 * Loads and saves a user's tag categories through UserApi and publishes the results as LiveData.
 * Each call returns its own new LiveData that receives a single Resource. On success, each call
 * also pushes a (user id, selected tags) pair into the shared selectedTags stream exposed by
 * getUsersWithTags. setUserTags also sends a stat event before its request and, on success, fires
 * updateEvent. A failure is passed through unchanged and leaves the shared streams as they were.
 */
package com.lanlatix.alrivio.profile.tags.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger
import app.user.api.UserApi
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.tags.stat.UserTagsStatEvent
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import usertag.SetUserTagsRequest
import tags.TagClass
import tag.UserTag
import user.profile.UserSource

class UserTagsViewModel : BaseViewModel(), UserSource {

  private val profileHttpService by lazy { App.instance().networkService.create(UserApi::class.java) }

  /**
   * Fires with a new placeholder object after each successful save and carries no data.
   */
  val updateEvent: LiveData<Any> = MutableLiveData()

  /**
   * Latest pair of user id and that user's selected tags, fed by all three request methods.
   */
  private val selectedTags: LiveData<Pair<Long, List<UserTag>>> = MutableLiveData()

  override fun getUsersWithTags(): LiveData<Pair<Long, List<UserTag>>> {
    return selectedTags
  }

  /**
   * Keeps, from each category, the tags whose id is in that category's selectedIds, in category
   * then tag order. Example: category A has tags 1 and 2 with selected [2], and B has tag 3 with
   * selected [], so the result is [tag 2].
   */
  fun getSelectedLabels(labels: List<TagClass>): List<UserTag> {
    return labels.asSequence().map { it.tags.filter { t -> it.selectedIds.contains(t.id) } }.flatten().toList()
  }

  fun getUserAllTags(uid: Long): LiveData<Resource<List<TagClass>>> {
    val liveData = ResultLiveData<Resource<List<TagClass>>>()
    scope.launch {
      val result = profileHttpService.getUserLabels(uid)
      Logger.i("tag_profile_tags", "getUserAllTags", result)
      val value: Resource<List<TagClass>> = when (result) {
        is Resource.Success -> {
          // A success with a null payload throws here.
          val tags = result.data.data!!.list
          emitDefault(getUsersWithTags(), uid to getSelectedLabels(tags))
          Resource.Success(tags)
        }
        is Resource.Failure -> result
      }
      emitDefault(liveData, value)
    }
    return liveData
  }

  fun getUserSelectTags(uid: Long): LiveData<Resource<List<UserTag>>> {
    val liveData = ResultLiveData<Resource<List<UserTag>>>()
    scope.launch {
      // Makes the same request as getUserAllTags, but returns only the selected tags instead of
      // the categories.
      val result = profileHttpService.getUserLabels(uid)
      Logger.i("tag_profile_tags", "getUserAllTags", result)
      val value: Resource<List<UserTag>> = when (result) {
        is Resource.Success -> {
          val tags = result.data.data!!.list
          val selectedLabels = getSelectedLabels(tags)
          emitDefault(getUsersWithTags(), uid to selectedLabels)
          Resource.Success(selectedLabels)
        }
        is Resource.Failure -> result
      }
      emitDefault(liveData, value)
    }
    return liveData
  }

  fun setUserTags(tags: Map<Long, List<Long>>): LiveData<Resource<List<UserTag>>> {
    val liveData = MutableLiveData<Resource<List<UserTag>>>()
    scope.launch {
      val event = UserTagsStatEvent(UserTagsStatEvent.Action.SET)
      // The requested map is serialized to JSON into the stat event, which is sent before the
      // request whatever its outcome.
      event.tagsParam().setValue(tags.toJson2())
      event.send()
      val result = profileHttpService.setUserLabel(SetUserTagsRequest(tags))
      Logger.i("tag_profile_tags", "setUserTags", result)
      val value: Resource<List<UserTag>> = when (result) {
        is Resource.Success -> {
          val tagClasses = result.data.data!!.list
          val selectedLabels = getSelectedLabels(tagClasses)
          // The saved tags are recorded under the self user's id, because the request carries no
          // uid.
          emitDefault(getUsersWithTags(), ProfileModule.getSelfUserId() to selectedLabels)
          emitDefault(updateEvent, Any())
          Resource.Success(selectedLabels)
        }
        is Resource.Failure -> result
      }
      emitDefault(liveData, value)
    }
    return liveData
  }
}
