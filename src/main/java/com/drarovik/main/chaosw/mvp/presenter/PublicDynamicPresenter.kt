/*
 * Publishes a post made of text, optional image files and an optional location as one multipart
 * request, and looks up a readable address for a device location. publicDynamic checks the content
 * first, builds one part per file and text parts for content and area, then finishes the activity
 * on success. getAddress wraps a Geocoder lookup in an Observable, runs it on the io scheduler,
 * delivers the result to the view on the main thread, and adds the subscription to the presenter's
 * composite disposable.
 */
package com.drarovik.main.chaosw.mvp.presenter

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.mvp.view.activity.PublicDynamicActivity
import com.drarovik.main.chaosw.net.BaseObserver
import com.drarovik.main.chaosw.util.AppToast

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PublicDynamicPresenter(act: PublicDynamicActivity) : BasePresenter<PublicDynamicActivity>(act) {

    override fun request() {}

    fun publicDynamic(content: String?, files: List<File>?, location: String?) {
        // Only null or zero-length content is rejected; text made only of spaces is still sent.
        if (content == null || content.length == 0) {
            mvpView.Toast("发布内容不能为空!")
            return
        }
        val map = HashMap<String, RequestBody>()
        val mBodies = ArrayList<MultipartBody.Part>()
        if (files != null && !files.isEmpty()) {
            for (file in files) {
                // Every file is sent under the same form field "file", so three images become
                // three parts with that name, each carrying its own file name.
                val imageBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file)
                mBodies.add(MultipartBody.Part.createFormData("file",file.name, imageBody))
            }
        }
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), content))
        // The area part is added only when a non-empty location is given; otherwise the request
        // carries content alone.
        if (location != null && location.length != 0) {
            val areaBody = RequestBody.create(MediaType.parse("text/plain"), location)
            map.put("area", areaBody)
        }
        addSubscribe(api.publicDynamic(mBodies, map), object : BaseObserver<Any>(mvpView, true) {
            override fun onSuccees(o: Any?) {
                AppToast.showToast("发布成功，请耐心等待审核")
                mvpView.finish()
            }

            override fun onFailure(e: String) {
                AppToast.showToast(e)
            }

            override fun onFinish() {}
        })
    }

    //获取地址
    fun getAddress(location: Location?) {
        if (location == null) {
            return
        }
        val observableAddress = getObservableAddress(mvpView.context, location)
        // The disposable container is created here if absent, so that onSubscribe has somewhere to
        // register the lookup.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        observableAddress.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : Observer<List<Address>> {
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable?.add(d)
                    }

                    override fun onNext(t: List<Address>) {
                        mvpView.returnAddress(t)
                    }

                    // Errors are ignored here; because lookup exceptions are caught in
                    // getObservableAddress, a failed lookup reaches onNext as an empty list.
                    override fun onError(e: Throwable) {}
                })
    }

    private fun getObservableAddress(context: Context, location: Location): Observable<MutableList<Address>> = Observable.fromCallable {
        var address: MutableList<Address>? = null
        try {
            // This lookup runs once subscribed, on the scheduler that getAddress applies; at most
            // one address is asked for.
            address = Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.latitude, location.longitude, 1)//这里是获取多少个地址
        } catch (e: Exception) {
            // On failure address stays null, and an empty list (no address) is passed on.
            e.printStackTrace()
        }
        address ?: mutableListOf<Address>()
    }
}
