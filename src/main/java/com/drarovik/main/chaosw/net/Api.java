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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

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
    Observable<HttpResult<LoginBean>> Login(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    /**
     * Built the same way as Login: the boolean goes out as the "token" header, and each map entry
     * becomes one name=value pair in the form body, with values turned to text by toString.
     * Retrofit rejects a null map, a null key or a null value with an IllegalArgumentException
     * when the request is built, so callers must leave unset fields out rather than store null. An
     * empty map is accepted and sends an empty form body.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult<LoginBean>> Register(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("user/getcode")
    Observable<HttpResult<String>> getCode(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    /**
     * 证书免费领取
     */
    @Multipart
    @POST("user/recovery")
    Observable<HttpResult<HttpData>> topicfeedback(@Part List<MultipartBody.Part> formBodies, @PartMap Map<String, RequestBody> file);

    //纠错反馈结果列表
    @FormUrlEncoded
    @POST("user/getCorrectItemList")
    Observable<HttpResult<PageBean<List<FeedBackResultBean>>>> getFeedBackResult(@Field("page") int page, @Field("limit") int limit);

    /**
     * 上传头像
     */
    @Multipart
    @POST("personal/upload")
    Observable<HttpResult<HeadPic>> uploadFile(@Part List<MultipartBody.Part> formBodies, @PartMap Map<String, RequestBody> file);

    //获取题库
    @FormUrlEncoded
    @POST("tkproduct/gettiku")
    Observable<HttpResult<QuestionHome>> gettiku(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取通用下拉框
    @FormUrlEncoded
    @POST("tkproduct/getPackageSubject")
    Observable<HttpResult<List<CommonBean>>> getPackageSubject(@FieldMap Map<String, Object> params);

    //获取试卷列表
    @FormUrlEncoded
    @POST("tkproduct/getPaperList")
    Observable<HttpResult<PageBean<List<PaperBean>>>> getPaperList(@Field("page") int page, @Field("subjectId") String subjectId, @Field("typeId") int typeId, @Field("limit") int limit);

    /**
     * 节点获取列表
     */
    @FormUrlEncoded
    @POST("tkproduct/knowledge")
    Observable<HttpResult<List<SectionBean>>> getSection(@Field("subjectId") String subjectId);

    //获取考试分类
    @FormUrlEncoded
    @POST("exam/getExams")
    Observable<HttpResult<List<CommonBean>>> getExams(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取考试科目
    @POST("exam/getExamsSubject")
    Observable<HttpResult<List<CommonBean>>> getSubject();

    //获取专项模块
    @FormUrlEncoded
    @POST("exam/getExamSpecial")
    Observable<HttpResult<List<ExamSpecialBean>>> getExamSpecial(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //通用提交方法（JSON请求体，地址由调用方传入）
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("{suff_url}")
    Observable<HttpResult<TopicResultBean>> submit(@Header("token") boolean token, @Header("encrypt") boolean encrypt, @Path(value = "suff_url", encoded = true) String url, @Body RequestBody body);

    //通用获取试题方法
    @FormUrlEncoded
    @POST("{suff_url}")
    Observable<HttpResult<List<TopicBean>>> getTopic(@Path(value = "suff_url", encoded = true) String url, @FieldMap Map<String, Object> params);

    //首页广告栏
    @FormUrlEncoded
    @POST("user/bullet")
    Observable<HttpResult<List<AdvertisingBean>>> getAdvertisingContent(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //新闻频道
    @FormUrlEncoded
    @POST("circle/column")
    Observable<HttpResult<List<NewsChannelBean>>> getNewsChannels(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取新闻
    @FormUrlEncoded
    @POST("circle/news")
    Observable<HttpResult<PageBean<List<CommonNewsDynamicBean>>>> getChannelNews(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取公开动态
    @FormUrlEncoded
    @POST("circle/postList")
    Observable<HttpResult<PageBean<List<ExamCircleDynamicBean>>>> getPublicDynamic(@FieldMap Map<String, Object> params);

    //获取个人中心的动态
    @FormUrlEncoded
    @POST("circle/userPost")
    Observable<HttpResult<PageBean<List<ExamCircleDynamicBean>>>> getUserDynamic(@FieldMap Map<String, Object> params);

    //发布动态
    @Multipart
    @POST("circle/addPost")
    Observable<HttpResult<Object>> publicDynamic(@Part List<MultipartBody.Part> formBodies, @PartMap Map<String, RequestBody> file);

    //赞一个动态
    @FormUrlEncoded
    @POST("circle/upvote")
    Observable<HttpResult<Object>> likeDynamic(@Field("id") int id, @Field("type") String type);

    //给动态发表评论
    @FormUrlEncoded
    @POST("circle/addReview")
    Observable<HttpResult<Object>> sendComment(@Field("id") int id, @Field("content") String content);

    //获取动态的评论
    @FormUrlEncoded
    @POST("circle/postDetail")
    Observable<HttpResult<ExamCircleDynamicBean>> getDynamicCommentDetail(@Field("id") int id, @Field("page") int page);

    //删除动态
    @FormUrlEncoded
    @POST("circle/delPost")
    Observable<HttpResult<Object>> delDynamic(@Field("id") int id);

    //获取公共的默认的机构配置
    @FormUrlEncoded
    @POST("version/getAgencyImg")
    Observable<HttpResult<LoginBean.AgencyIconBean>> getAgencyInfo(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //获取科目
    @FormUrlEncoded
    @POST("askanswer/askType")
    Observable<HttpResult<List<AskType>>> getAskType(@FieldMap Map<String, Object> params);

    //我的收藏
    @FormUrlEncoded
    @POST("favorite/add")
    Observable<HttpResult<Object>> collect(@FieldMap Map<String, Object> params);

    /**
     * Pages through the user's favourites. The page number is sent as decimal text, so page 2
     * becomes the form field page=2. Each item comes back as a TopicBean inside a PageBean, the
     * same question type that getTopic returns, so saved questions can be shown by the same code
     * that shows freshly fetched ones. No limit field is sent, which means the page size is
     * whatever the server applies. This differs from getFeedBackResult and getPaperList, whose
     * callers choose the limit.
     */
    @FormUrlEncoded
    @POST("favorite/get_list")
    Observable<HttpResult<PageBean<List<TopicBean>>>> getCollect(@Field("page") int page);

    @FormUrlEncoded
    @POST("favorite/cancel")
    Observable<HttpResult<Object>> cancalCollect(@FieldMap Map<String, Object> params);

    //提问
    @Multipart
    @POST("askanswer/add")
    Observable<HttpResult<HttpData>> askQuestions(@Part List<MultipartBody.Part> formBodies, @PartMap Map<String, RequestBody> file);

    //答疑列表
    @FormUrlEncoded
    @POST("askanswer/get_list")
    Observable<HttpResult<MyAskanswer>> getAskanswer(@Field("classId") String classId, @Field("page") int page, @Field("is_reply") String is_reply);

    //修改测评
    @POST("exam/assess")
    Observable<HttpResult<Object>> alterEvaluation();

    //我的题库
    @POST("Mytiku/get_list")
    Observable<HttpResult<MyQuestionBankBean>> getMyQuestionList();

    //专项练习记录
    @FormUrlEncoded
    @POST("record/get_knowledge")
    Observable<HttpResult<PageBean<List<TopicRecordBean>>>> getKnowledgeRecord(@Field("page") int page);

    //试卷练习记录
    @FormUrlEncoded
    @POST("record/get_paper")
    Observable<HttpResult<PageBean<List<TopicRecordBean>>>> getPaperRecord(@Field("page") int page);

    //我的学习
    @POST("personal/learning")
    Observable<HttpResult<Learning>> learning();

    //练习统计
    @FormUrlEncoded
    @POST("record/statistics")
    Observable<HttpResult<TopicResultBean>> getRecordStatistics(@Field("type") String type, @Field("id") int id);

    //测评历史记录
    @FormUrlEncoded
    @POST("assess/history")
    Observable<HttpResult<PageBean<List<EvaluationRecordBean>>>> getEvaluationHistory(@Field("type") int type, @Field("page") int page);

    //测评知识点
    @POST("assess/knowledge")
    Observable<HttpResult<List<EvaluationSectionBean>>> getEvaluationknowledge();

    //测评统计
    @FormUrlEncoded
    @POST("assess/statistics")
    Observable<HttpResult<TopicResultBean>> getEvaluationDetail(@Field("id") int id);

    //上传异常信息
    @FormUrlEncoded
    @POST("personal/crash_log")
    Observable<HttpResult<Object>> postExceptionInfo(@Field("content") String content);

    //获取错误记录分类标签
    @POST("wrong_item/countInfo")
    Observable<HttpResult<List<WrongRecordBean>>> getErrorTypes();

    //获取错误记录列表
    @FormUrlEncoded
    @POST("wrong_item/get_list")
    Observable<HttpResult<PageBean<List<TopicBean>>>> getErrorTypeList(@Field("type") int type, @Field("page") int page);

    //删除错题
    @FormUrlEncoded
    @POST("wrong_item/remove")
    Observable<HttpResult<Object>> delWrong(@Field("id") int id);

    //退出登陆
    @POST("personal/logout")
    Observable<HttpResult<Object>> logout();

    //修改密码
    @FormUrlEncoded
    @POST("personal/updatePass")
    Observable<HttpResult<Object>> alterPsw(@FieldMap Map<String, Object> map);

    //修改手机号码
    @FormUrlEncoded
    @POST("personal/updateMobile")
    Observable<HttpResult<Object>> alterPhone(@FieldMap Map<String, String> map);

    //修改个人资料
    @FormUrlEncoded
    @POST("personal/reviseInfo")
    Observable<HttpResult<Object>> alterUserInfo(@FieldMap Map<String, String> map);

    //忘记密码
    @FormUrlEncoded
    @POST("user/findpassword")
    Observable<HttpResult<HttpData>> ResetPwd(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //修改个人中心密码
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> syncPwd(@Url String suff_url, @Header("token") boolean token, @FieldMap Map<String, Object> params);

    //帮助中心
    @FormUrlEncoded
    @POST("personal/help_centre")
    Observable<HttpResult<Help>> Help(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //关于我们
    @FormUrlEncoded
    @POST("personal/about_us")
    Observable<HttpResult<AboutUs>> AboutUs(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //帮助与反馈
    @FormUrlEncoded
    @POST("personal/feedback")
    Observable<HttpResult<HttpData>> feedback(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //系统配置
    @FormUrlEncoded
    @POST("agreement/getSystemConfig")
    Observable<HttpResult<SystemConfig>> getSystemConfig(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //删除练习记录
    @FormUrlEncoded
    @POST("record/delete")
    Observable<HttpResult<Object>> delRecord(@Field("ids") String ids, @Field("type") String type);

    //版本更新检测
    @FormUrlEncoded
    @POST("version/check")
    Observable<HttpResult<Appupdate>> versionCheck(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //支付
    @FormUrlEncoded
    @POST("buy/pay")
    Observable<HttpResult<Pay>> pay(@FieldMap Map<String, String> params);

    //查询支付状态
    @FormUrlEncoded
    @POST("buy/queryOrder ")
    Observable<HttpResult<HttpData>> paymentState(@FieldMap Map<String, String> params);

    //选课中心
    @FormUrlEncoded
    @POST("course/getCourseList")
    Observable<HttpResult<CourseHome>> CourseHome(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //我的选课
    @POST("mycourse/getCourse")
    Observable<HttpResult<List<MyCourse>>> myCourses();

    //我的选课未添加评价显示界面
    @FormUrlEncoded
    @POST("mycourse/getClassReview")
    Observable<HttpResult<EvaluationDetails>> evaluationDetails(@Field("classId") String classId);

    //我的评论添加
    @FormUrlEncoded
    @POST("mycourse/review")
    Observable<HttpResult<HttpData>> addEvaluation(@FieldMap Map<String, String> params);

    //我的课程重学
    @Multipart
    @POST("mycourse/relearn")
    Observable<HttpResult<HttpData>> heavyLearning(@Part List<MultipartBody.Part> formBodies, @PartMap Map<String, RequestBody> file);

    //我的课程回放
    @FormUrlEncoded
    @POST("play/video")
    Observable<HttpResult<CoursesPlay>> myCoursesPlay(@FieldMap Map<String, String> params);

    //我的课程视频回放自动播放记录
    @FormUrlEncoded
    @POST("play/playLog")
    Observable<HttpResult<HttpData>> uploadPlayRecord(@Field("lessonId") String lessonId, @Field("pos") String pos,
                                             @Field("type") String type, @Field("class_id") String class_id);

    //我的选课课程分类详情
    @FormUrlEncoded
    @POST("mycourse/getPackageClass")
    Observable<HttpResult<List<MyPackageCourses>>> myPackageCourses(@Field("type") String type, @Field("package_id") String package_id);

    //我的选课课程详情
    @FormUrlEncoded
    @POST("course/detail")
    Observable<HttpResult<CourseDetails>> courseDetails(@FieldMap Map<String, String> params);

    //课程分享
    @FormUrlEncoded
    @POST("course/Share")
    Observable<HttpResult<Share>> share(@Field("class_id") String class_id);

    //课程回放下载
    @FormUrlEncoded
    @POST("play/get_down_url")
    Observable<HttpResult<GetPlayUrl>> getDownloadUrl(@Field("lesson_id") String lesson_id);

    //获取课程回放播放地址
    @FormUrlEncoded
    @POST("play/get_video")
    Observable<HttpResult<GetPlayUrl>> getPlayUrl(@Field("lesson_id") String lesson_id);

    //获取课程评价列表
    @FormUrlEncoded
    @POST("course/get_review")
    Observable<HttpResult<PageBean<List<GetReview>>>> getReview(@Field("id") String id, @Field("page") String page, @Field("type") String type);

    //新版课程视频回放
    @FormUrlEncoded
    @POST("play/videoVersion")
    Observable<HttpResult<CoursesPlay>> newMyCoursesPlay(@FieldMap Map<String, String> params);

    //我的选课点赞
    @FormUrlEncoded
    @POST("course/upvote")
    Observable<HttpResult<HttpData>> GetReview(@Field("id") String id);

    //新我的选课课程详情
    @FormUrlEncoded
    @POST("course/newDetail")
    Observable<HttpResult<CourseDetails>> newCourseDetails(@FieldMap Map<String, String> params);

    //订单我的套餐
    @FormUrlEncoded
    @POST("course/getPackageList")
    Observable<HttpResult<Combor>> getCombor(@Header("token") boolean token, @FieldMap Map<String, Object> params);

    //我的订单
    @FormUrlEncoded
    @POST("order/get_list")
    Observable<HttpResult<PageBean<List<Order>>>> order(@Field("status") String status, @Field("page") String page);

    //订单详情
    @FormUrlEncoded
    @POST("order/detail")
    Observable<HttpResult<OrderDetail>> orderDetail(@Field("sn") String sn);

    //按钮点击请求订单数据
    @FormUrlEncoded
    @POST("buy/order")
    Observable<HttpResult<MakeSureOrder>> makeSureOrder(@Field("type") String type, @Field("id") String id);

    //订单创建
    @FormUrlEncoded
    @POST("buy/createOrder")
    Observable<HttpResult<CreateOrder>> createOrder(@FieldMap Map<String, String> params);

    //订单取消
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Observable<HttpResult<HttpData>> cancelOrder(@Field("sn") String sn);

    //优惠券列表
    @FormUrlEncoded
    @POST("order/coupon_list")
    Observable<HttpResult<PageBean<List<Coupons>>>> coupons(@Field("type") String type, @Field("page") String page);

    //支持的支付方式
    @POST("order/checkPayMode")
    Observable<HttpResult<List<String>>> MethodOfPayment();

    //我的课程直播课
    @POST("mycourse/live_lesson")
    Observable<HttpResult<List<OnLineBean>>> getMyOnlineShow();

    //试卷详情
    @FormUrlEncoded
    @POST("paper/detail")
    Observable<HttpResult<PaperBean>> getPaperDetail(@Field("paper_id") String paper_id);

    //个人中心获取原有的个人信息
    @POST("user/getInfo")
    Observable<HttpResult<List<MyMessageBean>>> getMyMessageInfo();

    //阅读我的消息
    @FormUrlEncoded
    @POST("user/noticeRead")
    Observable<HttpResult<Object>> readMessage(@Field("type") int type, @Field("id") int id);

    //删除我的消息
    @FormUrlEncoded
    @POST("user/noticeDel")
    Observable<HttpResult<Object>> delMyMessage(@Field("param") String param);

    //查看直播课程详情
    @FormUrlEncoded
    @POST("play/get_live_lesson")
    Observable<HttpResult<LessonsBean>> getLiveInfo(@Field("lesson_id") String lesson_id);

    //删除笔记
    @FormUrlEncoded
    @POST("note/remove")
    Observable<HttpResult<HttpData>> removeNote(@Field("ids") String ids);

    //添加笔记
    @FormUrlEncoded
    @POST("note/write")
    Observable<HttpResult<HttpData>> addNotes(@FieldMap Map<String, String> params);

    //查看笔记
    @FormUrlEncoded
    @POST("note/get_list")
    Observable<HttpResult<MyNote>> myNote(@Field("classId") String classId, @Field("page") int page);

    //编辑笔记
    @FormUrlEncoded
    @POST("note/edit")
    Observable<HttpResult<HttpData>> editNote(@Field("id") String id, @Field("content") String content);

    //我的班级
    @FormUrlEncoded
    @POST("mycourse/classes")
    Observable<HttpResult<PageBean<List<ClassRecord>>>> classRecord(@Field("page") int page);

    //获取评论开关
    @FormUrlEncoded
    @POST("mycourse/detail")
    Observable<HttpResult<String>> classDetails(@Field("id") String id);

    //获取课程目录
    @POST("mycourse/getUserClassLesson")
    Observable<HttpResult<List<GetClassCourse>>> getClassCourse();

    //删除课程记录
    @FormUrlEncoded
    @POST("mycourse/delete")
    Observable<HttpResult<HttpData>> deleteRecords(@Field("ids") String ids);

    //查看我的协议
    @POST("mycourse/agreement_list")
    Observable<HttpResult<MyAgreement>> MyAgreement();

    //查看协议详情
    @FormUrlEncoded
    @POST("mycourse/agreement")
    Observable<HttpResult<AgreementDetails>> CheckAgreement(@Field("agreement_log_id") String agreement_log_id);

    //对协议进行签名
    @FormUrlEncoded
    @POST("mycourse/sign_agreement")
    Observable<HttpResult<HttpData>> signAgreement(@FieldMap Map<String, Object> params);

}
