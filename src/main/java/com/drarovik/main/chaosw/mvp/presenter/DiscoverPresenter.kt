/*
 * Feeds the discover fragment its logo and its list of news channels. initAgecyIcon hands this
 * presenter to CustomActionController.getAgencyInfo. onSuccess, the onAgencyInfoSuccess callback,
 * then reads the logo from CustomActionController, while returnIcon passes a given logo string
 * straight through. request fetches the channels with the common parameter map.
 */
package com.drarovik.main.chaosw.mvp.presenter

import com.drarovik.main.chaosw.annotation.onAgencyInfoSuccess
import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.custom.CustomActionController
import com.drarovik.main.chaosw.custom.CustomParamController
import com.drarovik.main.chaosw.mvp.model.NewsChannelBean
import com.drarovik.main.chaosw.mvp.view.fragment.DiscoverFragment
import com.drarovik.main.chaosw.net.BaseObserver

open class DiscoverPresenter (fragment: DiscoverFragment?) : BasePresenter<DiscoverFragment>(fragment), onAgencyInfoSuccess {

    override fun onSuccess() {
        mvpView.setIvLog(CustomActionController.getIvLog())
    }

    fun returnIcon(ivLog: String) {
        mvpView.setIvLog(ivLog)
    }

    fun initAgecyIcon() {
        CustomActionController.getAgencyInfo(this, this)
    }

    override fun request() {

        addSubscribe(api.getNewsChannels(true, CustomParamController.getCommonMap()), object : BaseObserver<List<NewsChannelBean>>(mvpView, false, true, false) {
            // Holds the success result so that onFinish can hand it over. If onSuccees is never
            // called, res stays null and returnNewChannels receives null.
            var res: List<NewsChannelBean>? = null
            override fun onSuccees(bean: List<NewsChannelBean>?) { res = bean }
            override fun onFinish() { mvpView.returnNewChannels(res) }
            override fun onFailure(error: String?) { mvpView.Toast(error) }
        })
    }
}
