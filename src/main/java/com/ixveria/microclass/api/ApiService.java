/*
 * Declares the Retrofit endpoint contract behind ApiManager's getters. Each method maps to one
 * HTTP call whose path is resolved against the base URL of whichever Retrofit instance created the
 * proxy, so the same method can reach different servers depending on the getter used. Most calls
 * are POSTs with a body serialized by the Gson converter. They return RxJava 1 Observables,
 * usually wrapping the payload in ResponseBean, and nothing is sent until the Observable is
 * subscribed. A path starting with a slash replaces any path part of the base URL, a relative path
 * is appended to it, and an absolute URL ignores it.
 */
package com.ixveria.microclass.api;

import com.ixveria.microclass.ContactResponse;
import com.ixveria.microclass.bean.AddCommentBean;
import com.ixveria.microclass.bean.ApkUpdateBean;
import com.ixveria.microclass.bean.AppointMentBean;
import com.ixveria.microclass.bean.CateBean;
import com.ixveria.microclass.bean.CommentListBean;
import com.ixveria.microclass.bean.DianZanBean;
import com.ixveria.microclass.bean.EmptyBean;
import com.ixveria.microclass.bean.FamilyCourseBean;
import com.ixveria.microclass.bean.FilterDataBean;
import com.ixveria.microclass.bean.GuanyuBean;
import com.ixveria.microclass.bean.IMBean;
import com.ixveria.microclass.bean.JifenSettingBean;
import com.ixveria.microclass.bean.KeChengBean2;
import com.ixveria.microclass.bean.KechengBean;
import com.ixveria.microclass.bean.KechengDetailBean;
import com.ixveria.microclass.bean.KechengResourceBean;
import com.ixveria.microclass.bean.LianxiBean;
import com.ixveria.microclass.bean.LiveClassBean;
import com.ixveria.microclass.bean.LoopBean;
import com.ixveria.microclass.bean.MicroCourseBean;
import com.ixveria.microclass.bean.NoticeBean;
import com.ixveria.microclass.bean.NoticeDetailBean;
import com.ixveria.microclass.bean.QiandaoBean;
import com.ixveria.microclass.bean.QiandaoTongjiBean;
import com.ixveria.microclass.bean.RequesUserBean;
import com.ixveria.microclass.bean.RequestBean;
import com.ixveria.microclass.bean.RequestCommentBean;
import com.ixveria.microclass.bean.RequestDianzanBean;
import com.ixveria.microclass.bean.RequestLiveBean;
import com.ixveria.microclass.bean.RequestOadBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SchoolData;
import com.ixveria.microclass.bean.SearchBean;
import com.ixveria.microclass.bean.SelectBean;
import com.ixveria.microclass.bean.ShiXunTongJiBean;
import com.ixveria.microclass.bean.ShixunLooperBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.ShixunSubjectBean;
import com.ixveria.microclass.bean.ShixunTongjiBean2;
import com.ixveria.microclass.bean.ShouCangBean;
import com.ixveria.microclass.bean.SmsBean;
import com.ixveria.microclass.bean.StudyperiodBean;
import com.ixveria.microclass.bean.SubjectBean;
import com.ixveria.microclass.bean.TongjiBean;
import com.ixveria.microclass.bean.UploadResult;
import com.ixveria.microclass.bean.UserBean;
import com.ixveria.microclass.bean.UserRequestBean;
import com.ixveria.microclass.bean.WebDetailBean;
import com.ixveria.microclass.bean.XueDuanBean;
import com.ixveria.microclass.bean.XueKeBean;
import com.ixveria.microclass.bean.YuYueDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations, and each method needs
 * exactly one HTTP method annotation. ApiManager calls create() again on every getter call, so
 * callers get a new proxy each time.
 */
public interface ApiService {

    //获取联系我们页面
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean<ContactResponse>> getContact(@Url String url, @FieldMap HashMap<String, String> params);
    //添加评论
    @POST("comment/question/add")
    Observable<ResponseBean<CommentListBean>> addComment(@Body AddCommentBean body);

    /**
     * Sends the same body and expects the same result as addComment, with the path under the
     * teaching/ prefix of whichever base URL is in use.
     */
    @POST("teaching/comment/question/add")
    Observable<ResponseBean<CommentListBean>> addComment1(@Body AddCommentBean body);
//获取评论列表
    @POST("comment/question/index")
    Observable<ResponseBean<CommentListBean>> commentlist(@Body RequestCommentBean body);

    /**
     * Mirrors commentlist under the teaching/ prefix, with identical request and response types.
     */
    @POST("teaching/comment/question/index")
    Observable<ResponseBean<CommentListBean>> commentlist1(@Body RequestCommentBean body);


    /**
     * Uses the same path and types as commentlist, so any difference between comments and replies
     * can only come from the fields set in RequestCommentBean.
     */
    @POST("comment/question/index")
    Observable<ResponseBean<CommentListBean>> replylist(@Body RequestCommentBean body);

    @POST("teaching/comment/question/index")
    Observable<ResponseBean<CommentListBean>> replylist1(@Body RequestCommentBean body);
    //点击点赞
    @POST("comment/question/setgood")
    Observable<ResponseBean<DianZanBean>> dianzan(@Body RequestDianzanBean body);
//    获取课程计划列表
    @POST("teaching/teaching/schedule/index")
    Observable<ResponseBean<KechengBean>> getCourse(@Body ShixunRequestBean body);

    //获取课程详情
    @POST("teaching/teaching/schedule/detail")
    Observable<ResponseBean<KechengDetailBean>> getKechengDetail(@Body ShixunRequestBean body);

    /**
     * Parses into KeChengBean2 rather than KechengDetailBean, although the request type is the
     * same as getKechengDetail.
     */
    @POST("yxxt/zbpd/detail")
    Observable<ResponseBean<KeChengBean2>> getKechengDetail2(@Body ShixunRequestBean body);

    /**
     * The annotation holds an absolute URL, so Retrofit ignores the instance's base URL and always
     * sends this request to the fixed host and port.
     */
    @POST("http://203.0.113.52:81/jgim/chat/jgim.php")
    Observable<ResponseBean<IMBean>> getIMRoomId(@Body RequestBean body);



    /**
     * getLiveList and getZhuantiList share request and result types and differ only by path.
     */
    @POST("live/course/index")
    Observable<ResponseBean<LiveClassBean>> getLiveList(@Body RequestOadBean body);

    /**
     * Returns LiveClassBean without the ResponseBean wrapper. The map entries become query
     * parameters on index.php, and the JSON body is sent with explicit content-type and accept
     * headers.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("index.php")
    Observable<LiveClassBean> getLiveClass(@QueryMap Map<String, String> map, @Body RequestLiveBean body);



    @POST("live/course/index_ztzb")
    Observable<ResponseBean<LiveClassBean>> getZhuantiList(@Body RequestOadBean body);

    /**
     * Both the demand and micro list calls deserialize into MicroCourseBean, so one parser serves
     * both lists.
     */
    @POST("demand/course/index")
    Observable<ResponseBean<MicroCourseBean>> getOadList(@Body RequestOadBean body);
    @POST("micro/course/index")
    Observable<ResponseBean<MicroCourseBean>> getMicroList(@Body RequestOadBean body);

    /**
     * The whole target, including any query string, comes from the argument. A relative value
     * resolves against the base URL, and an absolute one replaces it.
     */
    @POST
    Observable<ResponseBean<MicroCourseBean>> getMicroListNew(@Url String url);

    //获取轮播
    @POST("ad/info/index")
    Observable<ResponseBean<LoopBean>> getLoop(@QueryMap Map<String, String> map);


    //判断该用户是否已选过专业
    @POST("index.php/index.php?mod=special_course&action=index&do=cate_user")
    Observable<ResponseBean> isSelectSubject(@Body RequestBean body);
    //获取专业类别
    @POST("index.php/index.php?mod=special_course&action=index&do=cate&data_type=json")
    Observable<ResponseBean<SelectBean>> getSelectSubject(@Body RequestBean body);

    //筛选类型1
    @POST("teaching/teaching/schedule/ts_type1")
    Observable<FilterDataBean>getFilterType1(@Body ShixunRequestBean body);
    //筛选类型2
    @POST("teaching/teaching/schedule/tc_professional")
    Observable<FilterDataBean>getFilterType2(@Body ShixunRequestBean body);

    /**
     * Reuses RequestOadBean, the same request type as the live, demand and micro list calls.
     */
    @POST("search/lesson/index")
    Observable<ResponseBean<SearchBean>> searchList(@Body RequestOadBean body);

    /**
     * The leading slash makes this root-relative: with a base URL whose path is /a/, the request
     * still goes to /update_android at the host root.
     */
    @POST("/update_android")
    Observable<ResponseBean<ApkUpdateBean>> update(@Body ShixunRequestBean body);

    /**
     * Also root-relative. The detail parameters travel in the query string, and the result is the
     * inner PageDataBean directly under ResponseBean.
     */
    @POST("/live/course/detail")
    Observable<ResponseBean<LiveClassBean.PageDataBean>> getLiveDetail(@QueryMap Map<String, String> map);


    //直播预约
    @POST("live/choose/add")
    Observable<ResponseBean<LiveClassBean>> appointmentCourse(@Body AppointMentBean body);


    /**
     * Unlike getLiveDetail this path is relative, so it keeps any path segment of the base URL.
     */
    @POST("demand/course/detail")
    Observable<ResponseBean<MicroCourseBean.PageDataBean>> getOADDetail(@QueryMap Map<String, String> map);

    @POST("home/edu/index")
    Observable<ResponseBean<FamilyCourseBean>> getFamilyCourse(@Body RequestOadBean body);
    @POST("home/edu/detail")
    Observable<ResponseBean<FamilyCourseBean.PageDataBean>> getDetailFamily(@QueryMap Map<String, String> map);



    /**
     * As with getMicroListNew, the full target comes from the caller.
     */
    @POST
    Observable<ResponseBean<EmptyBean>> addViewCount(@Url String url);
    /**
     * The trailing path segment is fixed, so these two calls take no arguments and always request
     * the same content item.
     */
    @POST("/content/info/detail/1")
    Observable<ResponseBean<GuanyuBean>> guanyuwom();

    @POST("/content/info/detail/2")
    Observable<ResponseBean<LianxiBean>> lianxiwomen();


    /**
     * tongji1 parses a single object, while tongji2 expects a JSON array that becomes a List under
     * ResponseBean.
     */
    @POST("teaching/teaching/stat_total/detail")
    Observable<ResponseBean<ShiXunTongJiBean>> tongji1(@Body ShixunRequestBean body);
    @POST("teaching/teaching/stat_area/detail")
    Observable<ResponseBean<List<ShixunTongjiBean2>>> tongji2(@Body ShixunRequestBean body);


//    获取课程资源
    @POST("teaching/file/info/index")
    Observable<ResponseBean<KechengResourceBean>> getResource(@Body ShixunRequestBean body);

    /**
     * Each MultipartBody.Part in the list becomes one part of the request, so the caller must give
     * every part its own name and media type. The path is root-relative.
     */
    @Multipart
    @POST("/upload/main/file")
    Observable<ResponseBean<UploadResult>> upload(@Part List<MultipartBody.Part> files);


    /**
     * These collection calls declare a raw ResponseBean, so callers get no typed payload from
     * them.
     */
    @POST("teaching/teaching/collection/add")
    Observable<ResponseBean> addCollection(@Body ShixunRequestBean body);
    @POST("teaching/teaching/collection/check")
    Observable<ResponseBean> checkCollection(@Body ShixunRequestBean body);
    @POST("teaching/teaching/collection/remove")
    Observable<ResponseBean> removeCollection(@Body ShixunRequestBean body);
    @POST("teaching/teaching/collection/index")
    Observable<ResponseBean<ShouCangBean>> getshoucang(@Body ShixunRequestBean body);
    @POST("teaching/notice/main/add")
    Observable<ResponseBean> addNotice(@Body ShixunRequestBean body);
    //我的通知
    @POST("teaching/notice/main/send_my")
    Observable<ResponseBean<List<NoticeBean>>> getMyNotice(@Body ShixunRequestBean body);

//    学校
    @POST("teaching/notice/main/school")
    Observable<ResponseBean<List<NoticeBean>>> getSchoolNotice(@Body ShixunRequestBean body);

//    区域
    @POST("teaching/notice/main/region")
    Observable<ResponseBean<List<NoticeBean>>> getPianquNotice(@Body ShixunRequestBean body);

//    地区
    @POST("teaching/notice/main/area")
    Observable<ResponseBean<List<NoticeBean>>> getShijiNotice(@Body ShixunRequestBean body);

    /**
     * Detail for an entry from the notice lists above. It returns NoticeDetailBean rather than the
     * NoticeBean type those lists hold.
     */
    @POST("teaching/notice/main/detail")
    Observable<ResponseBean<NoticeDetailBean>> getNoticeDetail(@Body ShixunRequestBean body);

    @POST("teaching/teaching/collection/subject")
    Observable<ResponseBean<List<ShixunSubjectBean>>> getSubject(@Body ShixunRequestBean body);

//首页公告详情
    @POST("teaching/index/index/detail")
    Observable<ResponseBean<WebDetailBean>> webDetaik(@Body ShixunRequestBean body);

    @POST("teaching/teaching/stat_total/online")
    Observable<ResponseBean> online(@Body ShixunRequestBean body);
    @POST("teaching/stat_total/offline")
    Observable<ResponseBean> offline(@Body ShixunRequestBean body);
//    获取我的课程
    @POST("teaching/teaching/user/index")
    Observable<ResponseBean<YuYueDataBean>> getyuyue(@Body ShixunRequestBean body);
    /**
     * Returns a single KechengBean.PageDataBean, the same element type as course list entries and
     * getzhiboLoop items.
     */
    @POST("teaching/teaching/user/add")
    Observable<ResponseBean<KechengBean.PageDataBean>> selectCourse(@Body ShixunRequestBean body);

    @POST("teaching/content/cate/home")
    Observable<ResponseBean<CateBean>> getCate(@Body ShixunRequestBean body);
   //动态获取首页信息
   @POST("teaching/content/info/homeinfo")
   Observable<ResponseBean<ShixunLooperBean>> homeInfo(@Body ShixunRequestBean body);
    //轮播
    @POST("teaching/content/info/homeslider")
    Observable<ResponseBean<ShixunLooperBean>> shixunloop(@Body ShixunRequestBean body);

    @POST("teaching/content/info/statnum")
    Observable<ResponseBean<TongjiBean>> tongji(@Body ShixunRequestBean body);
    @POST("teaching/content/info/detail")
    Observable<ResponseBean<ShixunLooperBean.PageDataBean>> getHomeNoticeDetail(@Body ShixunRequestBean body);

    @POST("teaching/work/attendance/index")
    Observable<ResponseBean<QiandaoTongjiBean>> getQianDaoTongji(@Body ShixunRequestBean body);
    /**
     * The slider result is a bare JSON array of course entries, parsed as a List rather than a
     * KechengBean page.
     */
    @POST("teaching/teaching/schedule/slider")
    Observable<ResponseBean<List<KechengBean.PageDataBean>>> getzhiboLoop(@Body ShixunRequestBean body);
    //获取签到列表
    @POST("teaching/work/attendance/teaching_schedule")
    Observable<ResponseBean<QiandaoBean>> getQianDao(@Body ShixunRequestBean body);
    //签到
    @POST("teaching/work/attendance/wa_start_time")
    Observable<ResponseBean<ResponseBean>> QianDao(@Body ShixunRequestBean body);
    //备注
    @POST("teaching/work/attendance/wa_out_note")
    Observable<ResponseBean<ResponseBean>> beizhu(@Body ShixunRequestBean body);
    /**
     * Unlike getSubjectList, this POSTs to a teaching/ path with a ShixunRequestBean body and
     * parses into XueKeBean.
     */
    @POST("teaching/common/setting/subject")
    Observable<ResponseBean<XueKeBean>> getxueke(@Body ShixunRequestBean body);
    /**
     * 获取学科列表
     */
    @GET("data/cache/subject_main.json")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBean<SubjectBean>> getSubjectList();


    /**
     * 用户登录
     */
    @POST("user/main/login")
    Observable<ResponseBean<UserBean>> login(@Body UserRequestBean body);
    /**
     * login and getUserInfo share UserRequestBean and UserBean and differ only by path, so the
     * fields set on the request decide what the server checks.
     */
    @POST("user/main/token")
    Observable<ResponseBean<UserBean>> getUserInfo(@Body UserRequestBean body);
//获取验证码
    @POST("sms/main/send")
    Observable<ResponseBean<SmsBean>> getYanzhengma(@Body RequesUserBean body);


//重置密码
    @POST("user/main/reset_my_password")
    Observable<ResponseBean<SmsBean>> reset_password( @Body RequesUserBean body);


    /**
     * GETs a static JSON resource. getLiandong and getxueduan fetch the same path but deserialize
     * it into different types, and Gson fills only the fields each type declares.
     */
    @GET("teaching/data/cache/study_period.json")
    Observable<ResponseBean<StudyperiodBean>> getLiandong();

    /**
     * Same resource as getLiandong, parsed as XueDuanBean.
     */
    @GET("teaching/data/cache/study_period.json")
    Observable<ResponseBean<XueDuanBean>> getxueduan();

    /**
     * Overloads the POST getCate by parameter type. This one issues a GET to the caller-supplied
     * URL and asks for the body as a String instead of a bean.
     */
    @GET
    Observable<String> getCate(@Url String url);


    //下载
    @GET
    Observable<ResponseBody> download(@Url String url);


    //德育积分接口
    @POST("txwx/exchange/setting")
    Observable<ResponseBean<JifenSettingBean>> getJifenInfo(@Body UserRequestBean body);


    /**
     * Form-encoded POST where each map entry becomes one url-encoded field, the same shape as
     * getContact. The result is a raw ResponseBean.
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean>feedback(@Url String url ,@FieldMap HashMap<String,String>params);

    /**
     * Parses SchoolData from a path beside the notice endpoints and sends the same
     * ShixunRequestBean body they use.
     */
    @POST("teaching/notice/main/school_main")
    Observable<ResponseBean<SchoolData>> getxSchoole(@Body ShixunRequestBean body);

}
