/*
 * Loads the details of a course or package whose id comes from the launching Activity's intent,
 * keeps the chosen class and textbook version as query parameters, and hands results to the view.
 * request builds the query from id, type, teacherId and classId. On success, setUi caches the
 * response, refills the class and version lists, and takes classId (and sometimes teacherId) from
 * the server's answer. seTeacherId and seClassId change a selection and request again. The cached
 * details also drive order confirmation and sharing, while getPayUrl fetches a playback address on
 * its own.
 */
package com.drarovik.main.chaosw.mvp.presenter

import android.app.Activity
import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.mvp.model.CourseDetails
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl
import com.drarovik.main.chaosw.mvp.model.Share
import com.drarovik.main.chaosw.mvp.view.activity.ConfirmOrderActivity
import com.drarovik.main.chaosw.mvp.view.iview.ICourseDetailsView
import com.drarovik.main.chaosw.net.BaseObserver
import com.drarovik.main.chaosw.util.AppToast
import com.drarovik.main.chaosw.util.ShareUtils

import java.io.Serializable

class KotlinCourseDetailsPresenter(mvpView: ICourseDetailsView) : BasePresenter<ICourseDetailsView>(mvpView) {
    var courseDetails: CourseDetails? = null
    /**
     * 选择的班型
     */
    var popwTest = ArrayList<CourseDetails.ClassesBean>()
    /**
     * 类型
     */
    var type: String=""
    /**
     * 课程id
     */
    var id: String=""
    /**
     * 图片
     */
    var imageview:String=""
    /**
     * 教材版本id
     */
    var teacherId:String=""
    var classId:String=""
    var teacherData: MutableList<Any> = ArrayList()
    init {
        // The view's context must be an Activity whose intent carries the "type", "ID" and
        // "IMAGEVIEW" extras; a missing extra throws from the !! during construction.
        this.type = (mvpView.context  as Activity).intent.getStringExtra("type")!!
        this.id = (mvpView.context  as Activity).intent.getStringExtra("ID")!!
        this.imageview = (mvpView.context  as Activity).intent.getStringExtra("IMAGEVIEW")!!
    }

    override fun request() {
        var map=HashMap<String,String>()
        map["id"]=id
        // Only type "1" asks for a package; every other value, including an empty one, asks for a
        // class.
        map["type"]=if("1"==type) "package" else "class"
        if (teacherId.length>0){//教材版本
            map["lesson_version"]=teacherId
        }
        // The class choice is sent only for packages, so for type "1" with classId "12" the map
        // gains classId=12, but for any other type it is left out.
        if(classId.length>0&&"1"==type){//班型选择
            map.put("classId",classId)
        }
        addSubscribe(api.newCourseDetails(map), object : BaseObserver<CourseDetails>(mvpView,true) {
            override fun onSuccees(details: CourseDetails?) {
                if (details != null) {
                    setUi(details)
                    mvpView.successful(details)
                }

            }

            override fun onFinish() {
                mvpView.refreshAdapter()
            }
            override fun onFailure(e: String) {
                mvpView.Toast(e)
            }
        })
    }

    /**
     * UI封装
     *
     * @param response 课程详情
     */
    fun setUi(response: CourseDetails) {
        courseDetails=response
        /*班型选择*/
        popwTest.clear()
        popwTest.addAll(response.classes)
        /*教材*/
        teacherData.clear()
        teacherData.addAll(response.version)
        // classId is replaced by the server's class_id, so the next request and share() use the
        // class the server actually returned.
        classId = response.class_id
        val checkBoxTeacherAdapter = mvpView.checkBoxTeacherAdapter
        // teacherId is taken from the response only when the view has a version adapter; otherwise
        // it keeps the value set earlier.
        if (checkBoxTeacherAdapter != null) {
            teacherId=response.current_lesson_version
            checkBoxTeacherAdapter.setSelectedVersion(teacherId)
        }
        mvpView.returnCourseDetail(response,type)

    }

    //版本id选择
    fun seTeacherId(teacherId: String) {
        this.teacherId = teacherId
        request()
    }

    //班型id选择
    fun seClassId(classId: String) {
        this.classId = classId
        // The version is cleared so that it is not sent with the new class; the server's current
        // version is then adopted again in setUi.
        teacherId=""
        request()
    }

    /**
     * 获取播放地址集合
     *
     * @param courseId 课时id
     * @param playTime 已经播放时间
     */
    fun getPayUrl(courseId: Int, playTime: Int) {
        LogUtils.d("课时id" + courseId + "\n" + "已经播放时间" + playTime)
        addSubscribe(api.getPlayUrl("" + courseId), object : BaseObserver<GetPlayUrl>(mvpView,true) {
            override fun onSuccees(getPlayUrl: GetPlayUrl) {
                // already_time is multiplied by 1000 before it is passed, so a value of 90 reaches
                // the view as 90000.
                mvpView.oneStatePlaying(getPlayUrl.getVideo_url(), getPlayUrl.already_time * 1000)
            }

            override fun onFailure(e: String) {
                mvpView.Toast(e)
            }

            override fun onFinish() {}
        })
    }

    /**
     * 跳转到订单详情
     */
    fun skip() {
        // If details have not loaded yet, an empty CourseDetails that carries only the course id
        // is sent to the order screen.
        if (courseDetails == null) {
            courseDetails= CourseDetails()
        }
        courseDetails!!.id= id
        val intent = Intent(mvpView.context  , ConfirmOrderActivity::class.java)
        intent.putExtra("courseDetails", courseDetails as Serializable?)
        mvpView.context  .startActivity(intent)
    }

    /**
     * 分享
     *
     * @param shareType 分享类型
     */
    fun share(shareType: String) {
        // Sharing needs loaded details with a non-empty class_id, which setUi copies from the
        // response.
        if (courseDetails==null||courseDetails!!.class_id.length==0){
            AppToast.showToast("分享失败")
            return
        }
        val courseDetail =courseDetails
        addSubscribe(api.share(courseDetail!!.class_id+""), object : BaseObserver<Share>(mvpView,true) {
            override fun onSuccees(share: Share) {
//分享地址
                if ("QQSPACE" == shareType) {
                    ShareUtils.ShareQQspace(share, mvpView.activity)
                }
                if ("QQ" == shareType) {
                    ShareUtils.ShareQQ(share, mvpView.activity)
                }
                if ("Wechat" == shareType) {
                    ShareUtils.ShareWechat(share, mvpView.activity)
                }
                if ("MOMENTS" == shareType) {
                    ShareUtils.ShareMoments(share, mvpView.activity)
                }
                mvpView.customPopWindow?.dissmiss()
            }
            override fun onFailure(e: String) {
                mvpView.Toast(e)
            }

            override fun onFinish() {}
        })
    }
}
