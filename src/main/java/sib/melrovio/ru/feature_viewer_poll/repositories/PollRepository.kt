/*
 * Sends a poll's answers to the server as one multipart form and reads cached poll data from
 * Realm. For each named component, answers come from PollComponentRepository. A "form:check"
 * component adds one indexed part per cached answer, and any other component adds one part when a
 * single answer is cached. The request runs on the OkHttp client from the base repository, and its
 * success is reported as a Boolean Observable. After a successful post, onPostAnswersSuccess
 * should be called to mark the poll passed for the current user.
 */
package sib.melrovio.ru.feature_viewer_poll.repositories

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.Request
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository
import sib.melrovio.ru.mediator_models.item.Item

class PollRepository : BaseItemViewerRepository(), IPollRepository {

    override fun loadFromCache(dataGuid: String, userGuid: String): Item? {
        return RealmProvider.loadPollFromCache(userGuid, dataGuid)
    }

    /**
     * fromCallable defers the request until subscription, and execute() blocks, so the
     * subscriber's scheduler decides the thread; a thrown network error reaches the subscriber as
     * onError.
     */
    fun postAnswers(item: Item): Observable<Boolean> = Observable.fromCallable {

        var isAnswersEmpty = true
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // The component name is the form field key, so components without a name add nothing.
        item.formComponents?.forEach { component ->

            component.name?.let { _ ->

                val type = if (component.type == null) "" else component.type!!

                if (isMultiAnswer(type)) {

                    val answerList = PollComponentRepository.getMultiAnswerFromCache(component.name!!)

                    // Example: a checkbox component named q with cached answers [a, b] yields
                    // parts q[0]=a and q[1]=b; an empty list adds no parts and leaves the flag
                    // unchanged.
                    if (answerList.isNotEmpty()) {
                        answerList.forEachIndexed { index, answerValue ->
                            multipartBuilder.addFormDataPart(component.name + "[$index]", answerValue)
                            Logger.log("poll answer: ${component.name}[$index], $answerValue")
                        }
                        isAnswersEmpty = false
                    }

                } else {

                    val singleAnswer = PollComponentRepository.getSingleAnswerFromCache(component.name!!)

                    if (singleAnswer != null) {
                        multipartBuilder.addFormDataPart(component.name!!, singleAnswer)
                        Logger.log("poll answer: ${component.name}, $singleAnswer")
                        isAnswersEmpty = false
                    }
                }
            }
        }

        /** put something in body if no one answer is selected to success request */
        if (isAnswersEmpty) {
            multipartBuilder.addFormDataPart("null", "null")
        }

        val request = Request.Builder()
                .url(item.settings?.url ?: "")
                .method(item.settings?.method ?: "", multipartBuilder.build())
                .build()

        val response =  coreNetwork.getOkHttp().newCall(request).execute()
        // use closes the response; the result is true only for a 2xx status with a non-null body.
        return@fromCallable response.use { it.isSuccessful && it.body != null }
    }

    fun onPostAnswersSuccess(pollGuid: String) {
        RealmProvider.setPollPassed(listGuid = userProvider.currentUser?.guid ?: "", itemGuid = pollGuid)
    }

    private fun isMultiAnswer(type: String) = type == "form:check"
}
