/*
 * Loads a channel's news page by page into the shared data list that the fragment's adapter shows.
 * A refresh starts again at page 1 and replaces the list, and every other call moves one page
 * forward and appends to it.
 */
package com.drarovik.main.chaosw.mvp.presenter

import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.custom.CustomParamController
import com.drarovik.main.chaosw.mvp.model.CommonNewsDynamicBean
import com.drarovik.main.chaosw.mvp.model.PageBean
import com.drarovik.main.chaosw.mvp.view.fragment.OtherNewsChannelFragment
import com.drarovik.main.chaosw.net.BaseObserver

class OtherNewsChannelPresenter(v: OtherNewsChannelFragment) : BasePresenter<OtherNewsChannelFragment>(v) {

    var page = 1
    var data = ArrayList<CommonNewsDynamicBean>()
    fun getNewsLists(columnId: String?, isRefresh: Boolean) {
        // The page advances before the request is made, so after page 2 has loaded, a non-refresh
        // call asks for page 3.
        page = if (isRefresh) 1 else page + 1
        val commonMap = CustomParamController.getCommonMap()
        commonMap.put("column_id", columnId)
        commonMap.put("page", page)
        addSubscribe(api.getChannelNews(true, commonMap), object : BaseObserver<PageBean<MutableList<CommonNewsDynamicBean>>>(mvpView, false, true, false) {
            override fun onSuccees(bean: PageBean<MutableList<CommonNewsDynamicBean>>?) {
                if (isRefresh) {
                    data.clear()
                }
                if (bean?.list != null) {
                    data.addAll(bean.list)
                }
                if (bean != null) {
                    // Paging ends once the current page reaches page_total; for example, page 3 of
                    // 3 reports no more data.
                    mvpView.returnNoMoreData(page >= bean.page_total)
                }
            }
            override fun onFinish() {
                mvpView.refreshAdapter()
            }

            override fun onFailure(s1: String?) {
                if (isRefresh) {
                    data.clear()
                }
                // A failure always ends paging, and it clears the list only on a refresh.
                mvpView.returnNoMoreData(true)
                mvpView.Toast(s1)
            }

        })
    }
}
