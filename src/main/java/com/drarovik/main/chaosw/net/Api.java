package com.drarovik.main.chaosw.net;

import com.drarovik.main.chaosw.mvp.model.AboutUs;
import com.drarovik.main.chaosw.mvp.model.AdvertisingBean;
import com.drarovik.main.chaosw.mvp.model.AgreementDetails;
import com.drarovik.main.chaosw.mvp.model.Appupdate;
import com.drarovik.main.chaosw.mvp.model.AskType;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.Combor;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.CommonNewsDynamicBean;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.mvp.model.CreateOrder;
import com.drarovik.main.chaosw.mvp.model.EvaluationDetails;
import com.drarovik.main.chaosw.mvp.model.EvaluationRecordBean;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;
import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean;
import com.drarovik.main.chaosw.mvp.model.ExamSpecialBean;
import com.drarovik.main.chaosw.mvp.model.FeedBackResultBean;
import com.drarovik.main.chaosw.mvp.model.GetClassCourse;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.GetReview;
import com.drarovik.main.chaosw.mvp.model.HeadPic;
import com.drarovik.main.chaosw.mvp.model.Help;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.Learning;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.model.MakeSureOrder;
import com.drarovik.main.chaosw.mvp.model.MyAgreement;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.mvp.model.MyMessageBean;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;
import com.drarovik.main.chaosw.mvp.model.NewsChannelBean;
import com.drarovik.main.chaosw.mvp.model.OnLineBean;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.model.OrderDetail;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.model.Pay;
import com.drarovik.main.chaosw.mvp.model.QuestionHome;
import com.drarovik.main.chaosw.mvp.model.SectionBean;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.drarovik.main.chaosw.mvp.model.SystemConfig;
import com.drarovik.main.chaosw.mvp.model.TopicRecordBean;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;
import com.drarovik.main.chaosw.topic.TopicBean;

import io.reactivex.g;

import java.util.List;
import java.util.Map;

import okhttp3.aa;
import okhttp3.w;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * api接口.
 */
public interface Api {
    /**
     * 试卷url.
     */
    static final String PAPER_URL = "paper/getInfo";
    /**
     * 提交试卷url.
     */
    static final String SUBMIT_PAPER_URL = "paper/submit";
    /**
     * 节点获取章节列表.
     */
    static final String SECTION_URL = "chapter/get_list";
    /**
     * 提交节点章节列表.
     */
    static final String SUBMIT_SECTION_URL = "chapter/submit";
    /**
     * 获取模拟测试url.
     */
    static final String EVALUATION_URL = "assess/test";
    /**
     * 获取阶段测试url.
     */
    static final String PHASEEVALUATION_URL = "assess/knowledge_items";
    /**
     * 提交测试url.
     */
    static final String SUBMIT_EVALUATION_URL = "assess/submit";


    /**
     * 登陆注册
     */
    @FormUrlEncoded
    @POST("user/login")
    g<HttpResult<LoginBean>> Login(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    /**
     * Registration returns the same LoginBean type as Login, so callers can treat a successful
     * sign-up the same way as a login. Retrofit turns the boolean token argument into the literal
     * header text "true" or "false" on every call, so the header is always present and only its
     * value changes. Every entry in params is form-encoded as a field, and Retrofit rejects a null
     * key or a null value in a FieldMap before the request is sent.
     */
    @FormUrlEncoded
    @POST("user/register")
    g<HttpResult<LoginBean>> Register(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("user/getcode")
    g<HttpResult<String>> getCode(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    /**
     * 证书免费领取
     */
    @Multipart
    @POST("user/recovery")
    g<HttpResult<HttpData>> topicfeedback(@Part List<w.b> formBodies, @PartMap Map<String, aa> file);

    //纠错反馈结果列表
    @FormUrlEncoded
    @POST("user/getCorrectItemList")
    g<HttpResult<PageBean<List<FeedBackResultBean>>>> getFeedBackResult(@Field("page") int page, @Field("limit") int limit);

    /**
     * 上传头像
     */
    @Multipart
    @POST("personal/upload")
    g<HttpResult<HeadPic>> uploadFile(@Part List<w.b> formBodies, @PartMap Map<String, aa> file);

    //获取题库
    @FormUrlEncoded
    @POST("tkproduct/gettiku")
    g<HttpResult<QuestionHome>> gettiku(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取通用下拉框
    @FormUrlEncoded
    @POST("tkproduct/getPackageSubject")
    g<HttpResult<List<CommonBean>>> getPackageSubject(@FieldMap Map<String, Object> params);

    //获取试卷列表
    @FormUrlEncoded
    @POST("tkproduct/getPaperList")
    g<HttpResult<PageBean<List<PaperBean>>>> getPaperList(@Field("page") int page, @Field("subjectId") String subjectId, @Field("typeId") int typeId, @Field("limit") int limit);

    /**
     * 节点获取列表
     */
    @FormUrlEncoded
    @POST("tkproduct/knowledge")
    g<HttpResult<List<SectionBean>>> getSection(@Field("subjectId") String subjectId);

    //获取考试分类
    @FormUrlEncoded
    @POST("exam/getExams")
    g<HttpResult<List<CommonBean>>> getExams(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取考试科目
    @POST("exam/getExamsSubject")
    g<HttpResult<List<CommonBean>>> getSubject();

    //获取专项模块
    @FormUrlEncoded
    @POST("exam/getExamSpecial")
    g<HttpResult<List<ExamSpecialBean>>> getExamSpecial(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //通用提交方法（JSON请求体，地址由调用方传入）
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("{suff_url}")
    g<HttpResult<TopicResultBean>> submit(@Header("token") boolean token, @Header("encrypt") boolean encrypt, @Path(value = "suff_url", encoded = true) String url, @Body aa body);

    //通用获取试题方法
    @FormUrlEncoded
    @POST("{suff_url}")
    g<HttpResult<List<TopicBean>>> getTopic(@Path(value = "suff_url", encoded = true) String url, @FieldMap Map<String, Object> params);

    //首页广告栏
    @FormUrlEncoded
    @POST("user/bullet")
    g<HttpResult<List<AdvertisingBean>>> getAdvertisingContent(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //新闻频道
    @FormUrlEncoded
    @POST("circle/column")
    g<HttpResult<List<NewsChannelBean>>> getNewsChannels(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取新闻
    @FormUrlEncoded
    @POST("circle/news")
    g<HttpResult<PageBean<List<CommonNewsDynamicBean>>>> getChannelNews(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取公开动态
    @FormUrlEncoded
    @POST("circle/postList")
    g<HttpResult<PageBean<List<ExamCircleDynamicBean>>>> getPublicDynamic(@FieldMap Map<String, Object> params);

    //获取个人中心的动态
    @FormUrlEncoded
    @POST("circle/userPost")
    g<HttpResult<PageBean<List<ExamCircleDynamicBean>>>> getUserDynamic(@FieldMap Map<String, Object> params);

    //发布动态
    @Multipart
    @POST("circle/addPost")
    g<HttpResult<Object>> publicDynamic(@Part List<w.b> formBodies, @PartMap Map<String, aa> file);

    //赞一个动态
    @FormUrlEncoded
    @POST("circle/upvote")
    g<HttpResult<Object>> likeDynamic(@Field("id") int id, @Field("type") String type);

    //给动态发表评论
    @FormUrlEncoded
    @POST("circle/addReview")
    g<HttpResult<Object>> sendComment(@Field("id") int id, @Field("content") String content);

    //获取动态的评论
    @FormUrlEncoded
    @POST("circle/postDetail")
    g<HttpResult<ExamCircleDynamicBean>> getDynamicCommentDetail(@Field("id") int id, @Field("page") int page);

    //删除动态
    @FormUrlEncoded
    @POST("circle/delPost")
    g<HttpResult<Object>> delDynamic(@Field("id") int id);

    //获取公共的默认的机构配置
    @FormUrlEncoded
    @POST("version/getAgencyImg")
    g<HttpResult<LoginBean.AgencyIconBean>> getAgencyInfo(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取科目
    @FormUrlEncoded
    @POST("askanswer/askType")
    g<HttpResult<List<AskType>>> getAskType(@FieldMap Map<String, Object> params);

    //我的收藏
    @FormUrlEncoded
    @POST("favorite/add")
    g<HttpResult<Object>> collect(@FieldMap Map<String, Object> params);

    /**
     * Favourites are paged by page number only. No limit field is sent, unlike getFeedBackResult
     * or getPaperList, so the page size is whatever the server uses. The items come back as
     * TopicBean inside a PageBean, the same shape as getErrorTypeList, so both lists can share the
     * same topic-rendering code.
     */
    @FormUrlEncoded
    @POST("favorite/get_list")
    g<HttpResult<PageBean<List<TopicBean>>>> getCollect(@Field("page") int page);

    /**
     * Unfavouriting sends its fields through a map, the same way collect does, so the caller
     * decides which keys identify the item. Keep those keys in line with the ones collect sends.
     * Retrofit rejects a null key or a null value in the map before any request goes out.
     */
    @FormUrlEncoded
    @POST("favorite/cancel")
    g<HttpResult<Object>> cancalCollect(@FieldMap Map<String, Object> params);

    //提问
    @Multipart
    @POST("askanswer/add")
    g<HttpResult<HttpData>> askQuestions(@Part List<w.b> formBodies, @PartMap Map<String, aa> file);

    //答疑列表
    @FormUrlEncoded
    @POST("askanswer/get_list")
    g<HttpResult<MyAskanswer>> getAskanswer(@Field("classId") String classId, @Field("page") int page, @Field("is_reply") String is_reply);

    //修改测评
    @POST("exam/assess")
    g<HttpResult<Object>> alterEvaluation();

    //我的题库
    @POST("Mytiku/get_list")
    g<HttpResult<MyQuestionBankBean>> getMyQuestionList();

    //专项练习记录
    @FormUrlEncoded
    @POST("record/get_knowledge")
    g<HttpResult<PageBean<List<TopicRecordBean>>>> getKnowledgeRecord(@Field("page") int page);

    //试卷练习记录
    @FormUrlEncoded
    @POST("record/get_paper")
    g<HttpResult<PageBean<List<TopicRecordBean>>>> getPaperRecord(@Field("page") int page);

    //我的学习
    @POST("personal/learning")
    g<HttpResult<Learning>> learning();

    //练习统计
    @FormUrlEncoded
    @POST("record/statistics")
    g<HttpResult<TopicResultBean>> getRecordStatistics(@Field("type") String type, @Field("id") int id);

    //测评历史记录
    @FormUrlEncoded
    @POST("assess/history")
    g<HttpResult<PageBean<List<EvaluationRecordBean>>>> getEvaluationHistory(@Field("type") int type, @Field("page") int page);

    //测评知识点
    @POST("assess/knowledge")
    g<HttpResult<List<EvaluationSectionBean>>> getEvaluationknowledge();

    //测评统计
    @FormUrlEncoded
    @POST("assess/statistics")
    g<HttpResult<TopicResultBean>> getEvaluationDetail(@Field("id") int id);

    //上传异常信息
    @FormUrlEncoded
    @POST("personal/crash_log")
    g<HttpResult<Object>> postExceptionInfo(@Field("content") String content);

    //获取错误记录分类标签
    @POST("wrong_item/countInfo")
    g<HttpResult<List<WrongRecordBean>>> getErrorTypes();

    //获取错误记录列表
    @FormUrlEncoded
    @POST("wrong_item/get_list")
    g<HttpResult<PageBean<List<TopicBean>>>> getErrorTypeList(@Field("type") int type, @Field("page") int page);

    //删除错题
    @FormUrlEncoded
    @POST("wrong_item/remove")
    g<HttpResult<Object>> delWrong(@Field("id") int id);

    //退出登陆
    @POST("personal/logout")
    g<HttpResult<Object>> logout();

    //修改密码
    @FormUrlEncoded
    @POST("personal/updatePass")
    g<HttpResult<Object>> alterPsw(@FieldMap Map<String, Object> map);

    //修改手机号码
    @FormUrlEncoded
    @POST("personal/updateMobile")
    g<HttpResult<Object>> alterPhone(@FieldMap Map<String, String> map);

    //修改个人资料
    @FormUrlEncoded
    @POST("personal/reviseInfo")
    g<HttpResult<Object>> alterUserInfo(@FieldMap Map<String, String> map);

    //忘记密码
    @FormUrlEncoded
    @POST("user/findpassword")
    g<HttpResult<HttpData>> ResetPwd(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //修改个人中心密码
    @FormUrlEncoded
    @POST
    g<HttpResult<Object>> syncPwd(@Url String suff_url, @Header("token") boolean token, @FieldMap Map<String, Object> params);

    //帮助中心
    @FormUrlEncoded
    @POST("personal/help_centre")
    g<HttpResult<Help>> Help(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //关于我们
    @FormUrlEncoded
    @POST("personal/about_us")
    g<HttpResult<AboutUs>> AboutUs(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //帮助与反馈
    @FormUrlEncoded
    @POST("personal/feedback")
    g<HttpResult<HttpData>> feedback(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //系统配置
    @FormUrlEncoded
    @POST("agreement/getSystemConfig")
    g<HttpResult<SystemConfig>> getSystemConfig(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //删除练习记录
    @FormUrlEncoded
    @POST("record/delete")
    g<HttpResult<Object>> delRecord(@Field("ids") String ids, @Field("type") String type);

    //版本更新检测
    @FormUrlEncoded
    @POST("version/check")
    g<HttpResult<Appupdate>> versionCheck(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //支付
    @FormUrlEncoded
    @POST("buy/pay")
    g<HttpResult<Pay>> pay(@FieldMap Map<String, String> params);

    //查询支付状态
    @FormUrlEncoded
    @POST("buy/queryOrder ")
    g<HttpResult<HttpData>> paymentState(@FieldMap Map<String, String> params);

    //选课中心
    @FormUrlEncoded
    @POST("course/getCourseList")
    g<HttpResult<CourseHome>> CourseHome(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //我的选课
    @POST("mycourse/getCourse")
    g<HttpResult<List<MyCourse>>> myCourses();

    //我的选课未添加评价显示界面
    @FormUrlEncoded
    @POST("mycourse/getClassReview")
    g<HttpResult<EvaluationDetails>> evaluationDetails(@Field("classId") String classId);

    //我的评论添加
    @FormUrlEncoded
    @POST("mycourse/review")
    g<HttpResult<HttpData>> addEvaluation(@FieldMap Map<String, String> params);

    //我的课程重学
    @Multipart
    @POST("mycourse/relearn")
    g<HttpResult<HttpData>> heavyLearning(@Part List<w.b> formBodies, @PartMap Map<String, aa> file);

    //我的课程回放
    @FormUrlEncoded
    @POST("play/video")
    g<HttpResult<CoursesPlay>> myCoursesPlay(@FieldMap Map<String, String> params);

    //我的课程视频回放自动播放记录
    @FormUrlEncoded
    @POST("play/playLog")
    g<HttpResult<HttpData>> uploadPlayRecord(@Field("lessonId") String lessonId, @Field("pos") String pos,
                                             @Field("type") String type, @Field("class_id") String class_id);

    //我的选课课程分类详情
    @FormUrlEncoded
    @POST("mycourse/getPackageClass")
    g<HttpResult<List<MyPackageCourses>>> myPackageCourses(@Field("type") String type, @Field("package_id") String package_id);

    //我的选课课程详情
    @FormUrlEncoded
    @POST("course/detail")
    g<HttpResult<CourseDetails>> courseDetails(@FieldMap Map<String, String> params);

    //课程分享
    @FormUrlEncoded
    @POST("course/Share")
    g<HttpResult<Share>> share(@Field("class_id") String class_id);

    //课程回放下载
    @FormUrlEncoded
    @POST("play/get_down_url")
    g<HttpResult<GetPlayUrl>> getPlayUr2(@Field("lesson_id") String lesson_id);

    //获取课程回放播放地址
    @FormUrlEncoded
    @POST("play/get_video")
    g<HttpResult<GetPlayUrl>> getPlayUrl(@Field("lesson_id") String lesson_id);

    //获取课程评价列表
    @FormUrlEncoded
    @POST("course/get_review")
    g<HttpResult<PageBean<List<GetReview>>>> getReview(@Field("id") String id, @Field("page") String page, @Field("type") String type);

    //新版课程视频回放
    @FormUrlEncoded
    @POST("play/videoVersion")
    g<HttpResult<CoursesPlay>> newMyCoursesPlay(@FieldMap Map<String, String> params);

    //我的选课点赞
    @FormUrlEncoded
    @POST("course/upvote")
    g<HttpResult<HttpData>> GetReview(@Field("id") String id);

    //新我的选课课程详情
    @FormUrlEncoded
    @POST("course/newDetail")
    g<HttpResult<CourseDetails>> newCourseDetails(@FieldMap Map<String, String> params);

    //订单我的套餐
    @FormUrlEncoded
    @POST("course/getPackageList")
    g<HttpResult<Combor>> getCombor(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //我的订单
    @FormUrlEncoded
    @POST("order/get_list")
    g<HttpResult<PageBean<List<Order>>>> order(@Field("status") String status, @Field("page") String page);

    //订单详情
    @FormUrlEncoded
    @POST("order/detail")
    g<HttpResult<OrderDetail>> orderDetail(@Field("sn") String sn);

    //按钮点击请求订单数据
    @FormUrlEncoded
    @POST("buy/order")
    g<HttpResult<MakeSureOrder>> makeSureOrder(@Field("type") String type, @Field("id") String id);

    //订单创建
    @FormUrlEncoded
    @POST("buy/createOrder")
    g<HttpResult<CreateOrder>> createOrder(@FieldMap Map<String, String> params);

    //订单取消
    @FormUrlEncoded
    @POST("order/cancelOrder")
    g<HttpResult<HttpData>> cancelOrder(@Field("sn") String sn);

    //优惠券列表
    @FormUrlEncoded
    @POST("order/coupon_list")
    g<HttpResult<PageBean<List<Coupons>>>> coupons(@Field("type") String type, @Field("page") String page);

    //支持的支付方式
    @POST("order/checkPayMode")
    g<HttpResult<List<String>>> MethodOfPayment();

    //我的课程直播课
    @POST("mycourse/live_lesson")
    g<HttpResult<List<OnLineBean>>> getMyOnlineShow();

    //试卷详情
    @FormUrlEncoded
    @POST("paper/detail")
    g<HttpResult<PaperBean>> getPaperDetail(@Field("paper_id") String paper_id);

    //个人中心获取原有的个人信息
    @POST("user/getInfo")
    g<HttpResult<List<MyMessageBean>>> getMyMessageInfo();

    //删除我的消息
    @FormUrlEncoded
    @POST("user/noticeDel")
    g<HttpResult<Object>> delMyMessage(@Field("param") String param);

    //查看直播课程详情
    @FormUrlEncoded
    @POST("play/get_live_lesson")
    g<HttpResult<LessonsBean>> getLiveInfo(@Field("lesson_id") String lesson_id);

    //删除笔记
    @FormUrlEncoded
    @POST("note/remove")
    g<HttpResult<HttpData>> removeNote(@Field("ids") String ids);

    //添加笔记
    @FormUrlEncoded
    @POST("note/write")
    g<HttpResult<HttpData>> addNotes(@FieldMap Map<String, String> params);

    //查看笔记
    @FormUrlEncoded
    @POST("note/get_list")
    g<HttpResult<MyNote>> myNote(@Field("classId") String classId, @Field("page") int page);

    //编辑笔记
    @FormUrlEncoded
    @POST("note/edit")
    g<HttpResult<HttpData>> editNote(@Field("id") String id, @Field("content") String content);

    //我的班级
    @FormUrlEncoded
    @POST("mycourse/classes")
    g<HttpResult<PageBean<List<ClassRecord>>>> classRecord(@Field("page") int page);

    //获取评论开关
    @FormUrlEncoded
    @POST("mycourse/detail")
    g<HttpResult<String>> classDetails(@Field("id") String id);

    //获取课程目录
    @POST("mycourse/getUserClassLesson")
    g<HttpResult<List<GetClassCourse>>> getClassCourse();

    //删除课程记录
    @FormUrlEncoded
    @POST("mycourse/delete")
    g<HttpResult<HttpData>> deleteRecords(@Field("ids") String ids);

    //查看我的协议
    @POST("mycourse/agreement_list")
    g<HttpResult<MyAgreement>> MyAgreement();

    //查看协议详情
    @FormUrlEncoded
    @POST("mycourse/agreement")
    g<HttpResult<AgreementDetails>> CheckAgreement(@Field("agreement_log_id") String agreement_log_id);

    //对协议进行签名
    @FormUrlEncoded
    @POST("mycourse/sign_agreement")
    g<HttpResult<HttpData>> signAgreement(@FieldMap Map<String, Object> params);

}
