/*
 * Drives the main screen: it picks the start page from the launch intent and, on construction,
 * starts requests whose results feed the view or its own state. The exam list is kept in exams,
 * refilled by either forTest overload and read through getExams. The version check hands a
 * non-null update to UpdateApp. getSystemInfos zips system config and advertising into one result
 * for returnSystemInfos; advertising is cached on disk and passed on only when it differs from the
 * cached copy, and config is dropped once the user has agreed to it.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.drarovik.main.chaosw.annotation.onExamSuccess;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.model.Appupdate;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.SystemInfoBean;
import com.drarovik.main.chaosw.mvp.model.SystemNoticeBean;
import com.drarovik.main.chaosw.mvp.view.iview.IMainView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.drarovik.main.chaosw.util.UpdateApp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<IMainView> {

    public  static final  String INDEX="index";
    /**
     * Overwritten in the constructor by the INDEX intent extra, which falls back to 1 when the
     * extra is absent.
     */
    public  int index=1;//默认开启第二个界面
    /**
     * Shared by both forTest overloads and returned by getExams as the same list, so callers see
     * later refills without fetching again.
     */
    private List<CommonBean> exams =new ArrayList<>();

    /**
     * Disk-cache key under which the last advertising notice is stored for comparison.
     */
    private final static String SYTSTEMADVERTISING = "SYTSTEMADVERTISING";

    public MainPresenter(IMainView iMainView) {
        super(iMainView);

        index=iMainView.getActivity().getIntent().getIntExtra(INDEX,1);

        // Starts four independent requests at construction: the exam list, the version check, the
        // agency's info (its contact, which the support buttons dial), and the system config
        // combined with the advertisement.
        forTest();
        versionUpdate();
        CustomActionController.getAgencyInfo(this, () -> {
        });

        getSystemInfos();
    }

    private void getSystemInfos() {
        Map<String, Object> commonMap = CustomParamController.getCommonMap();
        // The same map goes to both requests, so each is sent with agent=android.
        commonMap.put("agent", "android");
        // zip waits for one result from each request and combines them. If either stream signals
        // an error instead, the combined stream fails and the combiner below is not reached.
        addSubscribe(Observable
                .zip(api.getSystemConfig(true, commonMap), api.getAdvertisingContent(true, commonMap),
                        (configResult, advertisingResult) -> {
                    HttpResult merged = new HttpResult<SystemInfoBean>();
                    // One successful side is enough. With config failed and advertising succeeded,
                    // the merged result is still SUCCESS, and config takes whatever
                    // configResult.getResult() returns.
                    if (configResult.isSuccess() || advertisingResult.isSuccess()) {
                        SystemInfoBean systemInfoBean = new SystemInfoBean();
                        systemInfoBean.config = configResult.getResult();
                        if (advertisingResult.getResult() != null) {
                            Date nowDate = TimeUtils.getNowDate();
                            // The notice pairs the current time with the advertising payload's
                            // toString; comparison with the cached notice uses
                            // SystemNoticeBean.equals.
                            SystemNoticeBean systemNoticeBean = new SystemNoticeBean(nowDate, advertisingResult.getResult().toString());
                            // If the cache read, cast or write throws, advertising is set to null,
                            // so a cache problem hides the advertisement rather than failing the
                            // whole result.
                            try {
                                SystemNoticeBean cacheDiskUtilsSerializable = (SystemNoticeBean) CacheDiskUtils.getInstance().getSerializable(SYTSTEMADVERTISING);
                                // 广告内容与缓存不同时才更新缓存并展示
                                if (!systemNoticeBean.equals(cacheDiskUtilsSerializable)) {
                                    CacheDiskUtils.getInstance().put(SYTSTEMADVERTISING, systemNoticeBean);
                                    // When the notice equals the cached one, advertisingBeans is
                                    // left unassigned, so given content is passed on only the
                                    // first time it is seen.
                                    systemInfoBean.advertisingBeans = advertisingResult.getResult();
                                }

                            } catch (Exception e) {
                                systemInfoBean.advertisingBeans = null;
                            }
                        } else {
                            systemInfoBean.advertisingBeans = null;
                        }
                        merged.setData(systemInfoBean);
                        merged.setCode(HttpResult.SUCCESS);
                    } else {
                        // When both requests report failure, the merged result carries code 503
                        // and a server-error message instead of data.
                        merged.setCode(503);
                        merged.setMsg("服务器异常！");
                    }

                    // When the user has already agreed to the system config, the config is cleared
                    // so it is not shown again. Only the success branch has a SystemInfoBean; a 503
                    // result goes on as it is.
                    boolean agreed = SharedPrefUtil.getInstance().getBool("ISAGREESYSTEMCONFIG", false);
                    if (agreed && merged.isSuccess()) {
                        ((SystemInfoBean) merged.getResult()).config = null;
                    }

                    return merged;
                }), new BaseObserver(mvpView, false, true, false) {

                    @Override
                    protected void onSuccees(Object response) {
                        // response is cast to the SystemInfoBean that the combiner set as data;
                        // dispatchSystemInfos passes it straight to the view.
                        dispatchSystemInfos((SystemInfoBean) response);
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void versionUpdate() {
        addSubscribe(api.versionCheck(true, CustomParamController.getCheckVersionMap()),new BaseObserver(mvpView,false,true,false) {
            @Override
            protected void onSuccees(Object response) {
                applyUpdate((Appupdate)response);
            }

            protected void applyUpdate(Appupdate appupdate) {
                // Integer.parseInt requires the version field to be a plain decimal integer, such
                // as "12" becoming 12. A null update skips the check entirely.
                if (appupdate!=null){
                    UpdateApp.checkVersion(mvpView.getActivity(),false,
                            appupdate.isForce(),appupdate.getUrl(),appupdate.getDesc(),Integer.parseInt(appupdate.getVersion()));
                }
            }
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Runs once from the constructor. A null list empties exams, and a failure is shown as a
     * toast.
     */
    private void forTest(){
        addSubscribe(api.getExams(true, CustomParamController.getExamMap()),
                new BaseObserver(mvpView,false,true,false) {

                    @Override
                    protected void onSuccees(Object response) {
                        applyExams((List<CommonBean>)response);
                    }
                    protected void applyExams(List<CommonBean> beans) {
                        exams.clear();
                        if (beans!=null){
                            exams.addAll(beans);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Same request as the private overload, but listener.onSuccess fires only after a non-null
     * list has been copied in. A null list empties exams without calling it, and a failure only
     * toasts.
     */
    public void forTest(onExamSuccess listener){
        addSubscribe(api.getExams(true, CustomParamController.getExamMap()),
                new BaseObserver(mvpView,false,true,false) {

                    @Override
                    protected void onSuccees(Object response) {
                        applyExams((List<CommonBean>)response);
                    }
                    protected void applyExams(List<CommonBean> beans) {
                        exams.clear();
                        if (beans!=null){
                            exams.addAll(beans);
                            listener.onSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * 分发系统信息
     *
     * @param response 系统信息

     */
    private void dispatchSystemInfos(SystemInfoBean response) {
        mvpView.returnSystemInfos(response);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CommonBean> getExams() {
        return exams;
    }
}
