package com.lanvibex.wanandroid.api

import com.lanvibex.wanandroid.model.VO.CalendarDetailVO
import com.lanvibex.wanandroid.model.VO.HotelDataStatisticsVO
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.model.VO.HotelManagerList
import com.lanvibex.wanandroid.model.VO.HotelOrderJinQiFangTaiVO
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.model.VO.HotelSalasDataVO
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.InsideOrderDetail
import com.lanvibex.wanandroid.model.VO.OrderHandworkList
import com.lanvibex.wanandroid.model.VO.OrderPlatformList
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.model.VO.RealOrderDetail
import com.lanvibex.wanandroid.model.VO.Room
import com.lanvibex.wanandroid.model.VO.RoomListVO
import com.lanvibex.wanandroid.mvp.model.bean.AboutOrderRO
import com.lanvibex.wanandroid.mvp.model.bean.AboutOrderVO
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.AllTodoResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.Article
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.Bank
import com.lanvibex.wanandroid.mvp.model.bean.Banner
import com.lanvibex.wanandroid.mvp.model.bean.CalendarDay
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.City
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.CollectionArticle
import com.lanvibex.wanandroid.mvp.model.bean.CollectionResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HotSearchBean
import com.lanvibex.wanandroid.mvp.model.bean.HotelBankInfo
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.model.bean.HotelInfo
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.HotelList
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberInfo
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrder
import com.lanvibex.wanandroid.mvp.model.bean.HotelPolicy
import com.lanvibex.wanandroid.mvp.model.bean.HotelPrepaid
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoom
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomNumDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelRoomPriceDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelService
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.model.bean.HotelStatistics
import com.lanvibex.wanandroid.mvp.model.bean.HotelStrategy
import com.lanvibex.wanandroid.mvp.model.bean.Hotelaccount
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.model.bean.KnowledgeTreeBody
import com.lanvibex.wanandroid.mvp.model.bean.LevelRange
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.MoneyRecord
import com.lanvibex.wanandroid.mvp.model.bean.NavigationBean
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.model.bean.PictureData
import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag
import com.lanvibex.wanandroid.mvp.model.bean.PriceRange
import com.lanvibex.wanandroid.mvp.model.bean.Privileg
import com.lanvibex.wanandroid.mvp.model.bean.ProjectTreeBean
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarInit
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarbyDay
import com.lanvibex.wanandroid.mvp.model.bean.RoomPrice
import com.lanvibex.wanandroid.mvp.model.bean.RoomStock
import com.lanvibex.wanandroid.mvp.model.bean.RoomStockCalendar
import com.lanvibex.wanandroid.mvp.model.bean.SelfPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.Sence
import com.lanvibex.wanandroid.mvp.model.bean.TodoResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo
import com.lanvibex.wanandroid.mvp.model.bean.ViewDataFather
import com.lanvibex.wanandroid.mvp.model.bean.ViewHotel
import com.lanvibex.wanandroid.mvp.model.bean.WXChapterBean
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.Wallet
import com.lanvibex.wanandroid.mvp.model.bean.YXUsetInfo
import com.netease.nim.uikit.business.session.OrderBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

@JvmSuppressWildcards
interface ApiService {

    //-------------------------------------------知识体系
    /**
     * 知识体系
     */
    @GET("tree/json")
    fun getKnowledgeTree(): Observable<HttpResult<List<KnowledgeTreeBody>>>

    /**
     * 知识体系 - 文章
     *
     * @param page
     * @return
     */
    @GET("article/list/{page}/json")
    fun getKnowledgeList(
        @Path("page") page: Int,
        @Query("cid") cid: Int
    ): Observable<HttpResult<ArticleResponseBody>>

    //-------------------------------------------首页
    /**
     * 首页文章列表
     *
     * @param page 页面，从0开始
     * @return Observable<ArticleResponseBody>
     */
    @GET("article/list/{pageNum}/json")
    fun getArticles(@Path("pageNum") pageNum: Int): Observable<HttpResult<ArticleResponseBody>>

    //-------------------------------------------公众号
    /**
     * 获取微信公众号列表
     *
     * @return Observable<HttpResult<List<WXChapterBean>>>
     */
    @GET("/wxarticle/chapters/json")
    fun getWXChapters(): Observable<HttpResult<List<WXChapterBean>>>

    /**
     * 获取公众号文章
     *
     * @param id   公众号id
     * @param page 页码从1开始
     * @return Observable
     */
    @GET("/wxarticle/list/{id}/{page}/json")
    fun getWXArticles(
        @Path("id") id: Int,
        @Path("page") page: Int
    ): Observable<HttpResult<ArticleResponseBody>>

    /**
     * 搜索公众号文章
     *
     * @param id   公众号id
     * @param key  搜索关键字
     * @param page 页面，从1开始
     * @return Observable
     */
    @GET("/wxarticle/list/{id}/{page}/json")
    fun queryWXArticles(
        @Path("id") id: Int,
        @Query("k") key: String,
        @Path("page") page: Int
    ): Observable<HttpResult<ArticleResponseBody>>

    /**
     * 首页 轮播图
     */
    @GET("banner/json")
    fun getBanners(): Observable<HttpResult<List<Banner>>>

    /**
     * 获取所有收藏的文章
     *
     * @param page 页面，从0开始
     * @return Observable<CollectionResponseBody>
     */
    @GET("lg/collect/list/{page}/json")
    fun getCollectList(@Path("page") page: Int): Observable<HttpResult<CollectionResponseBody<CollectionArticle>>>

    /**
     * 项目列表
     *
     * @param page 页码
     * @param cid  项目分类id
     * @return Observable
     */
    @GET("project/list/{page}/json")
    fun getProjectList(
        @Path("page") page: Int,
        @Query("cid") cid: Int
    ): Observable<HttpResult<ArticleResponseBody>>

    /**
     * 项目分类
     *
     * @return Observable
     */
    @GET("project/tree/json")
    fun getProjectTree(): Observable<HttpResult<List<ProjectTreeBean>>>

    /**
     * 热门搜索
     */
    @GET("hotkey/json")
    fun getHotSearchData(): Observable<HttpResult<List<HotSearchBean>>>

    @FormUrlEncoded
    @POST("/lg/todo/add/json")
    fun addTodo(@FieldMap map: MutableMap<String, Any>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("/lg/todo/update/{id}/json")
    fun updateTodo(
        @Path("id") id: Int,
        @FieldMap map: MutableMap<String, Any>
    ): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("/lg/todo/done/{id}/json")
    fun updateTodoById(
        @Path("id") id: Int,
        @Field("status") status: Int
    ): Observable<HttpResult<Any>>

    @POST("/lg/todo/delete/{id}/json")
    fun deleteTodoById(@Path("id") id: Int): Observable<HttpResult<Any>>

    /**
     * The type in the path selects which list is returned, and the whole result comes back as one
     * AllTodoResponseBody with no page parameter.
     */
    @POST("/lg/todo/list/{type}/json")
    fun getTodoList(@Path("type") type: Int): Observable<HttpResult<AllTodoResponseBody>>

    @POST("/lg/todo/listnotdo/{type}/json/{page}")
    fun getNoTodoList(
        @Path("page") page: Int,
        @Path("type") type: Int
    ): Observable<HttpResult<TodoResponseBody>>

    /**
     * Same path layout as getNoTodoList but under listdone. Both arguments are Ints, so swapping
     * page and type still compiles but requests a different type and page.
     */
    @POST("/lg/todo/listdone/{type}/json/{page}")
    fun getDoneList(
        @Path("page") page: Int,
        @Path("type") type: Int
    ): Observable<HttpResult<TodoResponseBody>>

    /**
     * 置顶文章
     *
     * @return Observable<List<Article>>
     */
    @GET("article/top/json")
    fun getTopArticles(): Observable<HttpResult<List<Article>>>

    /**
     * The path has no leading slash, so it resolves under the base URL's path like the other
     * relative paths here.
     */
    @GET("navi/json")
    fun getNavigationList(): Observable<HttpResult<List<NavigationBean>>>

    /**
     * 收藏站内文章
     *
     * @param id 文章id
     * @return Observable
     */
    @POST("lg/collect/{id}/json")
    fun addCollectArticle(@Path("id") id: Int): Observable<HttpResult<Any>>

    /**
     * 添加站外文章收藏
     *
     * @param title  文章信息
     * @param author 文章作者
     * @param link   文章链接
     * @return Observable
     */
    @FormUrlEncoded
    @POST("lg/collect/add/json")
    fun addCoolectOutsideArticle(
        @Field("title") title: String,
        @Field("author") author: String,
        @Field("link") link: String
    ): Observable<HttpResult<Any>>

    /**
     * 移除文章收藏
     *
     * @param id        文章id
     * @param originId  如果是站内文章，文章id列表页面取articleId， 如果在收藏页面则取 originId ；如果在自己录入的收藏页面，则该值为 -1（必须加，默认为 -1）
     * @return Observable
     */
    @FormUrlEncoded
    @POST("lg/uncollect/{id}/json")
    fun removeCollectArticle(
        @Path("id") id: Int,
        @Field("originId") originId: Int = -1
    ): Observable<HttpResult<Any>>

    /**
     * 取消收藏文章
     * @param id 文章id
     * @return Observable *
     */
    @POST("lg/uncollect_originId/{id}/json")
    // 在文章列表 和 收藏文章列表   取消收藏的 id 是不同的
    fun cancelCollectArticle(@Path("id") id: Int):Observable<HttpResult<Any>>

//用户操作 接口
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("v1/users/toreg")
    fun registerWanAndroid(
        @Field("usertype") usertype: String,
        @Field("userphone") userphone: String,
        @Field("username") username: String,
        @Field("mobilcode") mobilcode: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String
    ): Observable<HttpResult<LoginData>>

    /**
     * 退出登录
     * @return Observable<HttpResult<Any>>
     */
    @GET("user/logout/json")
    fun logout(): Observable<HttpResult<Any>>
    /******* --------------------------------------------------------
     *******   HotelH5
     *         login** --------------------------------------------------------
     */
    @GET("v1/index/getprivilege")
    fun getprivilege(): Observable<HttpResult<List<Privileg>>>

    /**
     * Sends no query or body values of its own; the menu list comes back as a plain List of Menu.
     */
    @GET("v1/index/getmenus")
    fun getmenus(): Observable<HttpResult<List<Menu>>>

    /**
     * All three ids are sent as strings in the form body. The reply is wrapped in IPageBaseBean,
     * even though this request carries no page number field.
     */
    @FormUrlEncoded
    @POST("v1/users/imlistaccount")
    fun postAccountList(
        @Field("sourceid") sourceid: String,
        @Field("type") type: String,
        @Field("userid") userid: String
    ): Observable<HttpResult<IPageBaseBean<IMAccountList>>>

    /**
     * Username and password go as form fields in the POST body rather than in the URL. The reply
     * uses the same LoginData type that registerWanAndroid returns.
     */
    @FormUrlEncoded
    @POST("v1/users/checklogin")
    fun loginWanAndroid(
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<HttpResult<LoginData>>

    /**
     * This no-argument hotelaccount is an overload of the two-argument hotelaccount further down.
     * Kotlin picks between them by argument count, and they hit different paths: v1/hotel/lists
     * here and v1/users/account there.
     */
    @GET("v1/hotel/lists")
    fun hotelaccount(): Observable<HttpResult<List<HotelList>>>

    /**
     * Separate from logout above, which calls user/logout/json; this one calls v1/users/loginout.
     * Both leave the reply data as Any.
     */
    @GET("v1/users/loginout")
    fun loginout(): Observable<HttpResult<Any>>//退出登录接口

    //我的模块
    @POST("v1/users/userinfo")
    fun postYXUserInfo(): Observable<HttpResult<YXUsetInfo>>

    /******* --------------------------------------------------------
     *******   房态
     *         login** --------------------------------------------------------
     */
    @FormUrlEncoded
    @POST("v1/room/queryprice")
    fun queryprice(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<List<HotelRoomPriceDetailVO>>>

    /**
     * Takes the same map-driven form as queryprice, but parses items as HotelRoomNumDetailVO.
     * getRoomQuerystock posts to this path with fixed fields and reads RoomStock instead.
     */
    @FormUrlEncoded
    @POST("v1/room/querystock")
    fun querystock(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<List<HotelRoomNumDetailVO>>>

    /**
     * Map keys become form field names exactly as given, so bracketed keys built by the caller
     * reach the server unchanged. The reply data is read as a String.
     */
    @FormUrlEncoded
    @POST("v1/room/setpriceInfo")
    fun setpriceInfo(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<String>>

    /**
     * Counterpart of setpriceInfo for stock, except that the reply data is left as Any.
     */
    @FormUrlEncoded
    @POST("v1/room/setstockinfo")
    fun setstockinfo(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<Any>>

    /*******
     * 首页接口
     */
    @FormUrlEncoded
    @POST("v1/index/hotellist")
    fun hotellist(
        @Field("p") p: Int,
        @Field("data[city]") city: String,
        @Field("data[country]") country: String,
        @Field("data[bgtime]") bgtime: String,
        @Field("data[edtime]") edtime: String,
        @Field("data[keyword]") keyword: String,
        @Field("data[level]") level: String,
        @Field("data[price]") price: String,
        @Field("data[psort]") psort: String
    ): Observable<HttpResult<PageData<PageHotel>>>

    /**
     * 门店 订单  模块
     */

    @FormUrlEncoded
    @POST("v1/order/querylistbyhotel")
    fun querylistbyhotel(@FieldMap map: Map<String, Any?>): Observable<HttpResult<IPageBaseBean<OrderPlatformList>>>

    /**
     * Values are typed Any?, but Retrofit throws IllegalArgumentException when a field map holds a
     * null value. Callers must therefore drop null entries before calling, and the same rule
     * applies to every Any? map in this interface.
     */
    @FormUrlEncoded
    @POST("v1/order/insideorderlist")
    fun insideorderlist(@FieldMap map: Map<String, Any?>): Observable<HttpResult<IPageBaseBean<OrderHandworkList>>>

    /**
     * Identifies the order by its order number (ordersn) rather than by the id field used by
     * insideOrderDetail.
     */
    @FormUrlEncoded
    @POST("v1/order/insidecancel")
    fun insidecancel(@Field("ordersn") ordersn: String): Observable<HttpResult<Any>>

    /**
     * Creation and editing use separate paths: doinsidesubmit here and modifyinsideorder in
     * editHandwork. Each takes a free-form map whose keys are sent as field names.
     */
    @FormUrlEncoded
    @POST("v1/order/doinsidesubmit")
    fun addHandwork(@FieldMap map: Map<String, Any?>): Observable<HttpResult<Any>>

    /**
     * The id is sent as a form field, not in the path, and the reply is parsed as
     * InsideOrderDetail.
     */
    @FormUrlEncoded
    @POST("v1/order/ajaxinsidedetail")
    fun insideOrderDetail(@Field("id") id: String): Observable<HttpResult<InsideOrderDetail>>

    /**
     * Posts to modifyinsideorder. The map may carry any keys, but it must contain no null values.
     */
    @FormUrlEncoded
    @POST("v1/order/modifyinsideorder")
    fun editHandwork(@FieldMap map: Map<String, Any?>): Observable<HttpResult<Any>>

    //入住登记
    @FormUrlEncoded
    @POST("v1/order/dorealsubmit")
    fun addRuzhu(@FieldMap map: Map<String, Any?>): Observable<HttpResult<Any>>

    /**
     * Edits go to modifyrealorder, while addRuzhu creates through dorealsubmit; both accept the
     * same nullable-valued map type.
     */
    @FormUrlEncoded
    @POST("v1/order/modifyrealorder")
    fun editRuzhu(@FieldMap map: Map<String, Any?>): Observable<HttpResult<Any>>

    /**
     * Posts the map unchanged to v1/order/dosubmit and leaves the reply data as Any.
     */
    @FormUrlEncoded
    @POST("v1/order/dosubmit")
    fun dosubmit(@FieldMap map: Map<String, Any?>): Observable<HttpResult<Any>>

    /**
     * Looks up the detail by an id in the form body. The reply is read as PlatformOrderDetail, a
     * different model from the ones realdetail and insideOrderDetail return.
     */
    @FormUrlEncoded
    @POST("v1/order/detail")
    fun platformOrderDetail(@Field("id") id: String): Observable<HttpResult<PlatformOrderDetail>>

    /**
     * The map is the only input, so any order identifier the server needs must be one of its
     * entries.
     */
    @FormUrlEncoded
    @POST("v1/order/confirm")
    fun hotelOrderConfirm(@FieldMap map: Map<String, Any?>): Observable<HttpResult<Any>>

    /**************************************************************************
     * 日历的操作表单
     */
    @FormUrlEncoded
    @POST("v1/order/realordercalendarinit")
    fun realordercalendarinit(
        @Field("hotelid") hotelid: String,
        @Field("daytime[bgtime]") bgtime: String,
        @Field("daytime[endtime]") endtime: String
    ): Observable<HttpResult<List<RealorderCalendarInit>>>

    /**
     * Sends a single daytime field, whereas realordercalendarinit sends a range as daytime[bgtime]
     * and daytime[endtime]. The reply is still a list.
     */
    @FormUrlEncoded
    @POST("v1/order/realordercalendarbyday")
    fun realordercalendarbyday(
        @Field("hotelid") hotelid: String,
        @Field("daytime") daytime: String
    ): Observable<HttpResult<List<RealorderCalendarbyDay>>>

    /**
     * Sends the same two fields as realordercalendarbyday to a different path, and reads one
     * CalendarDay object instead of a list.
     */
    @FormUrlEncoded
    @POST("v1/order/calendarday")
    fun calendardaydetail(
        @Field("hotelid") hotelid: String,
        @Field("daytime") daytime: String
    ): Observable<HttpResult<CalendarDay>>

    /**
     * Year and month are sent as two separate text fields, so any zero-padding or formatting is up
     * to the caller.
     */
    @FormUrlEncoded
    @POST("v1/order/calendardetail")
    fun calendardetail(
        @Field("hotelid") hotelid: String,
        @Field("year") year: String,
        @Field("month") month: String
    ): Observable<HttpResult<List<CalendarDetailVO>>>

    /**
     * All three values are plain strings whose accepted forms the server decides. The reply is one
     * HotelSalasDataVO.
     */
    @FormUrlEncoded
    @POST("v1/order/allhotelmetrics")
    fun allhotelmetrics(
        @Field("hotelid") hotelid: String,
        @Field("type") type: String,
        @Field("selecttime") selecttime: String
    ): Observable<HttpResult<HotelSalasDataVO>>

    /**
     * 跟历史入住等状态相关
     */
    @FormUrlEncoded
    @POST("v1/order/othercalendar")
    fun othercalendar(@FieldMap map: Map<String, Any?>): Observable<HttpResult<List<OrderMonthPage>>>

    //跨房态 表单
    @FormUrlEncoded
    @POST("v1/room/roomstockcalendar")
    fun roomstockcalendar(
        @Field("hotelid") hotelid: String,
        @Field("starttime") starttime: String,
        @Field("endtime") endtime: String
    ): Observable<HttpResult<List<RoomStockCalendar>>>

    //滚动日历表单
    @FormUrlEncoded
    @POST("v1/room/stockcalendar")
    fun stockcalendar(
        @Field("hotelid") hotelid: String,
        @Field("starttime") starttime: String,
        @Field("endtime") endtime: String
    ): Observable<HttpResult<List<HotelOrderJinQiFangTaiVO>>>

    /**
     * Sends hotel, room and status together. The reply data is untyped, so success can only be
     * read from the HttpResult wrapper.
     */
    @FormUrlEncoded
    @POST("v1/room/operate")
    fun operate(
        @Field("hotelid") hotelid: String,
        @Field("roomid") roomid: String,
        @Field("status") status: String
    ): Observable<HttpResult<Any>>

    /**
     * Same endpoint as queryprice, but with explicit fields instead of a map, and the JSON is read
     * as RoomPrice items.
     */
    @FormUrlEncoded
    @POST("v1/room/queryprice")
    fun getRoomQueryprice(
        @Field("hotelid") hotelid: String,
        @Field("type") type: String,
        @Field("roomid") roomid: String,
        @Field("starttime") starttime: String,
        @Field("endtime") endtime: String
    ): Observable<HttpResult<List<RoomPrice>>>

    /**
     * Same endpoint as querystock, but this variant sends no hotelid field. Items are read as
     * RoomStock.
     */
    @FormUrlEncoded
    @POST("v1/room/querystock")
    fun getRoomQuerystock(
        @Field("roomid") roomid: String,
        @Field("starttime") starttime: String,
        @Field("endtime") endtime: String
    ): Observable<HttpResult<List<RoomStock>>>

    /**
     * The reply data is left as Any, so callers read it without a typed model.
     */
    @FormUrlEncoded
    @POST("v1/order/orderhistory")
    fun orderhistory(@Field("id") id: String): Observable<HttpResult<Any>>

    /***
     * 房型基础信息接口
     */
    // @Path("userid") 在地址中没有对应的占位符
    @GET("v1/users/account")
    fun hotelaccount(
        @Path("userid") userid: Int,
        @Query("sourceid") sourceid: Int
    ): Observable<HttpResult<List<Hotelaccount>>>

    /**
     * The page number p is a String here, while getchildaccounts sends p as an Int. Both reach the
     * server as the same decimal text, so "2" and 2 are equivalent.
     */
    @FormUrlEncoded
    @POST("v1/users/hotelaccount")
    fun hotelaccountList(
        @Field("sourceid") sourceid: String,
        @Field("isleader") isleader: String,
        @Field("p") p: String
    ): Observable<HttpResult<HotelManagerList>>

    //房型添加
    @FormUrlEncoded
    @POST("v1/room/add")
    fun roomAdd(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<Any>>

    //房型修改
    @FormUrlEncoded
    @POST("v1/room/edit")
    fun roomEdit(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<Any>>

    //根据门店ID获取房型列表 以及房型数据数量
    @FormUrlEncoded
    @POST("v1/room/index")
    fun roomIndex(
        @Field("hotelid") hotelid: String
    ): Observable<HttpResult<List<HotelHouseListVO>>>

    /**
     * Sends the same request as roomIndex but reads items as HotelRoom instead of
     * HotelHouseListVO; choose the variant whose model holds the fields you need.
     */
    @FormUrlEncoded
    @POST("v1/room/index")
    fun getRooms(@Field("hotelid") hotelid: String): Observable<HttpResult<List<HotelRoom>>>

    /**
     * Fetches one room type by hotel and room id, using the same HotelHouseListVO model that
     * roomIndex returns as a list.
     */
    @FormUrlEncoded
    @POST("v1/room/getroom")
    fun getroom(
        @Field("hotelid") hotelid: String,
        @Field("roomid") roomid: String
    ): Observable<HttpResult<HotelHouseListVO>>

    /**
     * Posts a hotel id together with a user id; the reply carries no typed data.
     */
    @FormUrlEncoded
    @POST("v1/hotel/setoperate")
    fun setoperate(
        @Field("hotelid") hotelid: String,
        @Field("userid") userid: String
    ): Observable<HttpResult<Any>>

    /**
     * Posts only the hotel id and parses the reply as a list of RoomListVO.
     */
    @FormUrlEncoded
    @POST("v1/hotel/roompicture")
    fun roompicture(@Field("hotelid") hotelid: String): Observable<HttpResult<List<RoomListVO>>>

    /**
     * queryRoominfo and queryRoominfo2 send identical fields to the same path. They differ only in
     * reading items as HotelRoomInfo or as Room.
     */
    @FormUrlEncoded
    @POST("v1/room/roominfo")
    fun queryRoominfo(
        @Field("hotelid") hotelid: String,
        @Field("starttime") starttime: String,
        @Field("endtime") endtime: String
    ): Observable<HttpResult<List<HotelRoomInfo>>>

    /**
     * Twin of queryRoominfo, with items parsed as Room.
     */
    @FormUrlEncoded
    @POST("v1/room/roominfo")
    fun queryRoominfo2(
        @Field("hotelid") hotelid: String,
        @Field("starttime") starttime: String,
        @Field("endtime") endtime: String
    ): Observable<HttpResult<List<Room>>>

    /**
     * The Kotlin parameter is named starttime, but the form field sent is begintime. The reply is
     * a map of maps, keyed by strings at both levels, with string values.
     */
    @FormUrlEncoded
    @POST("v1/room/addbedtrategy")
    fun addbedtrategy(
        @Field("hotelid") hotelid: String,
        @Field("number") number: String,
        @Field("roomid") roomid: String,//roomid也就是房型ID
        @Field("begintime") starttime: String,//开始时间
        @Field("endtime") endtime: String//结束时间
    ): Observable<HttpResult<Map<String, Map<String, String>>>>

    /**
     * Map-driven like the order calls, with results parsed as HotelRoomStrategy items.
     */
    @FormUrlEncoded
    @POST("v1/room/roomstrategy")
    fun roomstrategy(@FieldMap map: Map<String, Any?>): Observable<HttpResult<List<HotelRoomStrategy>>>

    //房态日历
    @FormUrlEncoded
    @POST("v1/room/travelstockcalendar")
    fun travelstockcalendar(
        @Field("hotelid") hotelid: String,
        @Field("starttime") starttime: String,
        @Field("endtime") endtime: String
    ): Observable<HttpResult<Map<String, Map<String, String>>>>


    /**
     ****
     * 房型图片上传
     */
    @FormUrlEncoded
    @POST("v1/hotel/addpic")
    fun addpic(
        @Field("hotelid") hotelid: String,
        @Field("dataid") dataid: String,
        @FieldMap data: Map<String, Any>,
        @Field("from") from: String
    ): Observable<HttpResult<Any>>

    //房型图片  获取
    @FormUrlEncoded
    @POST("v1/hotel/querypic")
    fun querypic(
        @Field("hotelid") hotelid: String,
        @Field("dataid") dataid: String,
        @Field("from") from: String
    ): Observable<HttpResult<List<Picture>>>

    //图片的删除
    @FormUrlEncoded
    @POST("v1/hotel/delpic")
    fun delpic(@Field("hotelid") hotelid: String, @Field("imgid") imgid: String): Observable<HttpResult<Any>>


    /******* --------------------------------------------------------
     *******  个人中心
     *******  --------------------------------------------------------
     */
    //系统消息 设置接口
    @FormUrlEncoded
    @POST("v1/users/setimsence")
    fun setimsence(@Field("imidx[]") idList: List<String>): Observable<HttpResult<Any>>

    @FormUrlEncoded
    @POST("v1/users/setsence")
    fun setsence(@Field("senceidx[]") idList: List<String>): Observable<HttpResult<Any>>

    //消息  体验改进计划
    @POST("v1/users/querysence")
    fun querysence(): Observable<HttpResult<Sence>>

    /*****子账户
     *
     */
//子账户
    @FormUrlEncoded
    @POST("v1/users/account")
    fun getchildaccounts(
        @Field("sourceid") sourceid: String,
        @Field("p") p: Int
    ): Observable<HttpResult<PageData<ChildAccount>>>

    //子账户停用/恢复
    @FormUrlEncoded
    @POST("v1/users/status")
    fun userstatus(@Field("targetid") targetid: String, @Field("status") status: Int): Observable<HttpResult<Any>>

    //子账号新增
    @FormUrlEncoded
    @POST("v1/users/adduser")
    fun tadduser(@FieldMap map: Map<String, Any>): Observable<HttpResult<Any>>

    //子账号编辑
    @FormUrlEncoded
    @POST("v1/users/editsoninfo")
    fun teditsoninfo(@FieldMap map: Map<String, Any>): Observable<HttpResult<Any>>

    //子账号修改密码
    @FormUrlEncoded
    @POST("v1/users/updatesonpwd")
    fun tupdatesonpwd(@FieldMap map: Map<String, Any>): Observable<HttpResult<Any>>

    //钱包页面  金额 金额兑换
    @POST("v1/users/wallet")
    fun wallet(): Observable<HttpResult<Wallet>>

    //佣金账户管理 佣金账户修改
    @FormUrlEncoded
    @POST("v1/user/bank")
    fun editbank(
        @Field("bankname") bankname: String,
        @Field("bankaddress") bankaddress: String,
        @Field("bankcard") bankcard: String,
        @Field("code") code: String
    ): Observable<HttpResult<Any>>

    //佣金账户管理 佣金账户修改
    @Multipart
    @POST("v1/users/bank")
    fun editbank(
        @Part("info[bankname]") bankname: RequestBody,
        @Part("info[bankaddress]") bankaddress: RequestBody,
        @Part("info[bankcard]") bankcard: RequestBody,
        @Part("info[code]") code: RequestBody
    ): Observable<HttpResult<Any>>

    //佣金账户管理佣金账户获取
    @POST("v1/users/getbank")
    fun getbank(): Observable<HttpResult<Bank>>

    /**
     * Sends a POST with an empty body. getAddBankCardCode calls the same path, so the two methods
     * produce the same request.
     */
    @POST("v1/users/getupdatebankcode")
    fun getupdatebankcode(): Observable<HttpResult<Any>>

    /**
     * Only the phone number is sent, and the reply data is untyped.
     */
    @FormUrlEncoded
    @POST("v1/users/getupdatephonecode")
    fun getupdatephonecode(@Field("userphone") userphone: String): Observable<HttpResult<Any>>//修改手机号

    /**
     * Sends the user id, the code and the phone number together as three form fields in one
     * request.
     */
    @FormUrlEncoded
    @POST("v1/users/updatephone")
    fun updatephone(
        @Field("userid") userid: String,
        @Field("code") code: String,
        @Field("userphone") userphone: String
    ): Observable<HttpResult<Any>>

    /**修改基础信息
     */

    @FormUrlEncoded
    @POST("v1/users/editmyinfo")
    fun editmyinfo(@Field("nickname") nickname: String,
                   @Field("qq") qq: String,
                   @Field("weixin") weixin: String,
                   @Field("email") email: String): Observable<HttpResult<Any>>

//会话消息通用查询
    @FormUrlEncoded
    @POST("v1/order/imquerylistbyuser")
    fun postAboutOrder(@FieldMap map: Map<String, Any?>): Observable<HttpResult<PageData<OrderBean>>>

/**
 * Overload of postAboutOrder chosen by argument type. This one sends AboutOrderRO as the request
 * body through the registered converter instead of as form fields. It reads the reply as
 * AboutOrderVO rather than as a page of OrderBean.
 */
@POST("v1/order/imquerylistbyuser")
fun postAboutOrder(@Body bean: AboutOrderRO): Observable<HttpResult<AboutOrderVO>>

//用户基本信息和账号信息
    @GET("v1/users/userinfo")
    fun userinfo(): Observable<HttpResult<UserInfo>>

//标记订单已查看
    @FormUrlEncoded
    @POST("v1/order/isview")
    fun postIsview(@Field("id") id: String, @Field("is_view") is_view: String)  : Observable<HttpResult<Any>>

//设置推送 regid
    @FormUrlEncoded
    @POST("v1/users/setregid")
    fun setregid(@Field("regid") id: String): Observable<HttpResult<Any>>

    /**
     * 搜索
     *
     * @param page 页码，从1开始
     * @param key  搜索关键字
     * @return Observable<ArticleResponseBody>
     */
    @FormUrlEncoded
    @POST("article/query/{page}/json")
    fun queryBySearchKey(
        @Path("page") page: Int,
        @Field("k") key: String
    ): Observable<HttpResult<ArticleResponseBody>>

    /**
     * The module string selects which favorites are listed. Items are parsed as PageHotel, the
     * same model hotellist pages hold.
     */
    @FormUrlEncoded
    @POST("v1/users/queryfavorite")
    fun queryfavorite(@Field("module") module: String): Observable<HttpResult<List<PageHotel>>>

//收藏
    @FormUrlEncoded
    @POST("v1/users/addfavorite")
    fun addfavorite(@Field("module") module: String,@Field("sourceid") sourceid: String): Observable<HttpResult<Any>>

    /**
     * 取消收藏
     * @param module
     * @param sourceid
     * @return
     */
    @FormUrlEncoded
    @POST("v1/users/cancelfavorite")
    fun cancelfavorite(@Field("module") module:String,@Field("sourceid") sourceid:String): Observable<HttpResult<Any>>

    /**
     * Argument order is sourceid then module, the reverse of addfavorite and cancelfavorite. Both
     * are Strings, so a positional swap compiles and sends the values under the wrong names.
     */
    @FormUrlEncoded
    @POST("v1/users/checkfavorite")
    fun checkfavorite(@Field("sourceid") sourceid: String, @Field("module") module: String): Observable<HttpResult<Any>>

    //新增房型时验证房型名是否重复
    @FormUrlEncoded
    @POST("v1/room/checkroomname")
    fun checkroomname(@Field("hotelid") hotelid: String, @Field("roomname") roomname: String): Observable<HttpResult<Any>>

    /**
     * Sends only the hotel name, and the answer comes back through HttpResult with no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("v1/hotel/checkhotelname")
    fun checkhotelname(@Field("hotelname") hotelname: String): Observable<HttpResult<Any>>//验证门店名称是否可用

    /**
     * 查询省份 / 城市
     */
    @FormUrlEncoded
    @POST("v1/area/listQuery")
    fun getCityLinkage(@Field("pid") pid: String): Observable<HttpResult<List<CityLinkage>>>

    /**
     * A parameterless GET whose reply is read into a MutableList of City.
     */
    @GET("v1/area/openlist")
    fun openlist(): Observable<HttpResult<MutableList<City>>>//开通城市


    //今日订购酒店预览接口
    @FormUrlEncoded
    @POST("v1/order/hotelreport")
    fun hotelreport(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<HotelDataStatisticsVO>>

    /****
     * 邀请和成员
     */
    @FormUrlEncoded
    @POST("v1/hotel/vipusers")
    fun getHotelMemberList(
        @Field("hotelid") hotelid: String,
        @Field("type") type: Int
    ): Observable<HttpResult<IPageBaseBean<HotelMemberInfo>>>

    /**
     * Uses the field name targetuser, whereas setVIPMember and setQianDanMember use targetuserid.
     */
    @FormUrlEncoded
    @POST("v1/hotel/addvip")
    fun addNormalMember(@Field("hotelid") hotelid: String, @Field("targetuser") targetuser: String): Observable<HttpResult<Any>>//添加普通会员

    /**
     * rankid and act are Ints, sent as their decimal text. The accepted act values are fixed by
     * the server, not by this interface.
     */
    @FormUrlEncoded
    @POST("v1/hotel/setvip")
    fun setVIPMember(
        @Field("hotelid") hotelid: String,
        @Field("targetuserid") targetuserid: String,
        @Field("rankid") rankid: Int,
        @Field("act") act: Int
    ): Observable<HttpResult<Any>> //设置贵宾会员


    /**
     * Same act field as setVIPMember, but with no rank.
     */
    @FormUrlEncoded
    @POST("v1/hotel/setsign")
    fun setQianDanMember(
        @Field("hotelid") hotelid: String,
        @Field("targetuserid") targetuserid: String,
        @Field("act") act: Int
    ): Observable<HttpResult<Any>> //设置签单会员

    /***
     * 策略
     */
    @FormUrlEncoded
    @POST("v1/strategy/querystrategy")
    fun getMemberLevelList(
        @Field("sourceid") sourceid: String,
        @Field("type") type: Int
    ): Observable<HttpResult<List<HotelMemberLevel>>> //查询调价策略

    /**
     * getHotelstrategy and getAssignMemberInfo send the same two fields to the same path, and both
     * leave the reply as Any, so their requests are identical.
     */
    @FormUrlEncoded
    @POST("v1/strategy/getstrategy")
    fun getHotelstrategy(
        @Field("sourceid") sourceid: String,
        @Field("strategyid") strategyid: String
    ): Observable<HttpResult<Any>>

    /**
     * Produces exactly the same request and reply type as getHotelstrategy.
     */
    @FormUrlEncoded
    @POST("v1/strategy/getstrategy")
    fun getAssignMemberInfo(
        @Field("sourceid") sourceid: String,
        @Field("strategyid") strategyid: String
    ): Observable<HttpResult<Any>>

    /**
     * Three methods post to querystrategy: getMemberLevelList with an Int type, and this method
     * and queryHotelstrategy with a String type. An Int 3 and the String "3" both produce the
     * field type=3, so only the model the reply is parsed into differs.
     */
    @FormUrlEncoded
    @POST("v1/strategy/querystrategy")
    fun querystrategy(
        @Field("sourceid") sourceid: String,
        @Field("type") type: String
    ): Observable<HttpResult<List<HotelStrategy>>> //查询调价策略

    /**
     * Same request as querystrategy, read as HotelMarketingPolicy items.
     */
    @FormUrlEncoded
    @POST("v1/strategy/querystrategy")
    fun queryHotelstrategy(
        @Field("sourceid") sourceid: String,
        @Field("type") type: String
    ): Observable<HttpResult<List<HotelMarketingPolicy>>> //查询营销策略

    //添加营销策略
    @FormUrlEncoded
    @POST("v1/strategy/add")
    fun addMemberLevel(
        @FieldMap params: Map<String, Any?>
    )
            : Observable<HttpResult<Any>>

    //更改营销策略
    @FormUrlEncoded
    @POST("v1/strategy/edit")
    fun updateMemberLevelInfo(
        @FieldMap params: Map<String, Any?>
    ): Observable<HttpResult<Any>>

    /**
     * Deletion sends only sourceid and strategyid, with none of the data[...] fields used by add
     * and edit.
     */
    @FormUrlEncoded
    @POST("v1/strategy/del")
    fun deleteMemberLevel(
        @Field("sourceid") sourceid: String,
        @Field("strategyid") strategyid: String
    ): Observable<HttpResult<Any>>

    //添加组织补贴: 添加充值折扣
    @FormUrlEncoded
    @POST("v1/strategy/add")
    fun addHotelOrganizationStrategy(
        @Field("sourceid") sourceid: String,
        @Field("type") type: String,
        @Field("data[strategyname]") strategyname: String,
        @Field("data[price]") price: String
    ): Observable<HttpResult<Any>>

    //更改组织补贴:更改充值折扣
    @FormUrlEncoded
    @POST("v1/strategy/edit")
    fun updateHotelOrganizationStrategy(
        @Field("sourceid") sourceid: String,
        @Field("type") type: String,
        @Field("data[strategyid]") strategyid: String,
        @Field("data[strategyname]") strategyname: String,
        @Field("data[price]") price: String
    ): Observable<HttpResult<Any>>

    //添加整体调价
    @FormUrlEncoded
    @POST("v1/strategy/add")
    fun addHotelLumpingStrategy(
        @Field("sourceid") sourceid: String,
        @Field("type") type: String,
        @Field("data[strategyname]") strategyname: String,
        @Field("data[price]") price: String,
        @Field("data[condition]") condition: String
    ): Observable<HttpResult<Any>>

    //更改整体调价
    @FormUrlEncoded
    @POST("v1/strategy/edit")
    fun updateHotelLumpingStrategy(
        @Field("sourceid") sourceid: String,
        @Field("type") type: String,
        @Field("data[strategyid]") strategyid: String,
        @Field("data[strategyname]") strategyname: String,
        @Field("data[price]") price: String,
        @Field("data[condition]") condition: String
    ): Observable<HttpResult<Any>>

    //角色管理 角色列表 以及操作码
    @GET("v1/role/querylist")
    fun rolequerylist(): Observable<HttpResult<List<OperatingPost>>>


    /**
     * All permission codes travel in a single codes string, so combining several codes into one
     * value is the caller's job.
     */
    @FormUrlEncoded
    @POST("v1/role/add")
    fun roleadd(
        @Field("rolename") rolename: String,
        @Field("codes") codes: String
    ): Observable<HttpResult<Any>>

    /**
     * Sends the same fields as roleadd, plus roleid to select the role being changed.
     */
    @FormUrlEncoded
    @POST("v1/role/edit")
    fun roleedit(
        @Field("roleid") roleid: String,
        @Field("rolename") rolename: String,
        @Field("codes") codes: String
    ): Observable<HttpResult<Any>>

    //角色详情
    @FormUrlEncoded
    @POST("v1/role/getdata")
    fun getRoleDetail(@Field("roleid") roleid: String): Observable<HttpResult<OperatingPost>>

    /****
     * 设置支付密码   获取验证码
     */
    @POST("v1/users/getupdatepaycode")
    fun getupdatepaycode(): Observable<HttpResult<Any>>

    //设置支付密码
    @FormUrlEncoded
    @POST("v1/user/paypwd")
    fun paypwd(@Field("paypwd") paypwd: String, @Field("code") code: String): Observable<HttpResult<Any>>

    /**
     * Multipart overload of paypwd. Each RequestBody becomes a part named data[paypwd] or
     * data[code] with that body's own media type. It targets v1/users/paypwd, while the form
     * overload targets v1/user/paypwd.
     */
    @Multipart
    @POST("v1/users/paypwd")
    fun paypwd(
        @Part("data[paypwd]") paypwd: RequestBody,
        @Part("data[code]") code: RequestBody
    ): Observable<HttpResult<Any>>

    //忘记密码
    @FormUrlEncoded
    @POST("v1/users/forgetpwd")
    fun forgetpwd(
        @Field("userphone") userphone: String,
        @Field("mobilcode") mobilcode: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String
    ): Observable<HttpResult<Any>>

    //修改登录密码
    @FormUrlEncoded
    @POST("v1/users/updatemypwd")
    fun updatemypwd(
        @Field("oldpassword") oldpassword: String,
        @Field("newpassword") newpassword: String,
        @Field("renewpassword") renewpassword: String
    ): Observable<HttpResult<Any>>

    //查询 付费记录
    @FormUrlEncoded
    @POST("v1/users/querylogmoney")
    fun querylogmoney(
        @Field("p") p: Int,
        @Field("data[datasrc]") datasrc: Int,
        @Field("data[bgtime]") bgtime: String,
        @Field("data[endtime]") endtime: String
    ): Observable<HttpResult<PageData<MoneyRecord>>>

    /**
     * POST on this path parses HotelLevel items, while querylevels sends a GET to the same path
     * and parses LevelRange.
     */
    @POST("v1/hotel/querylevel")
    fun querylevel(): Observable<HttpResult<List<HotelLevel>>>

    /**
     * A GET on the same path as querylevel, read into a mutable list of LevelRange.
     */
    @GET("v1/hotel/querylevel")
    fun querylevels(): Observable<HttpResult<MutableList<LevelRange>>>

    /**
     * A parameterless GET whose reply is read into a mutable list of PriceRange.
     */
    @GET("v1/hotel/querypricerange")
    fun querypricerange(): Observable<HttpResult<MutableList<PriceRange>>>//查询消费范围

    /**
     * The amount is a String sent under the bracketed name info[money], so decimal formatting is
     * left to the caller.
     */
    @FormUrlEncoded
    @POST("v1/users/cashdraw")
    fun cashdraw(@Field("info[money]") money: String): Observable<HttpResult<Any>> //提现申请

    /**
     * Amount and paycode are both Strings, and nothing here converts or checks the amount.
     */
    @FormUrlEncoded
    @POST("v1/users/recharge")
    fun recharge(@Field("amount") amount: String, @Field("paycode") paycode: String): Observable<HttpResult<Any>>

    /**
     * The leading slash makes this path absolute from the host root, so it does not inherit the
     * base URL's path. getAlicode, getcode and getMyselfPay send the same paytype and ordersn
     * fields here and differ only in the parsed model: AliPayArgs, WXPayArgs or SelfPayArgs.
     */
    @FormUrlEncoded
    @POST("/interface.php/api/v1/payment/getcode")
    fun getAlicode(
        @Field("paytype") paytype: String,
        @Field("ordersn") ordersn: String
    ): Observable<HttpResult<AliPayArgs>>

    /**
     * Shares its name with the one-argument getcode further down. Kotlin chooses by argument
     * count, and the two overloads hit different paths.
     */
    @FormUrlEncoded
    @POST("/interface.php/api/v1/payment/getcode")
    fun getcode(
        @Field("paytype") paytype: String,
        @Field("ordersn") ordersn: String
    ): Observable<HttpResult<WXPayArgs>>


//支付宝 和微信的   接口
    @FormUrlEncoded
    @POST("/interface.php/api/v1/payment/getcode")
    fun getMyselfPay(
        @Field("paytype") paytype: String,
        @Field("ordersn") ordersn: String
    ): Observable<HttpResult<SelfPayArgs>>

    //v1/order/realtour
    @FormUrlEncoded
    @POST("v1/order/realtour")
    fun realtour(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<Any>>


    //确认履约
    @FormUrlEncoded
    @POST("v1/order/realcheck")
    fun realcheck(@Field("ordersn") ordersn: String): Observable<HttpResult<Any>>

    //取消订单 接口
    @FormUrlEncoded
    @POST("v1/order/realordercancel")
    fun realordercancel(@Field("id") id: String): Observable<HttpResult<Any>>

    //详情接口
    @FormUrlEncoded
    @POST("v1/order/realdetail")
    fun realdetail(@Field("id") id: String): Observable<HttpResult<RealOrderDetail>>

    /**
     * Posts the id to v1/order/cancel, separate from realordercancel, which posts to
     * v1/order/realordercancel.
     */
    @FormUrlEncoded
    @POST("v1/order/cancel")
    fun ordercancel(@Field("id") id: String): Observable<HttpResult<Any>>

    /**
     * Values may be of any type and go through the string converter, so a Double 99.5 is sent as
     * "99.5".
     */
    @FormUrlEncoded
    @POST("v1/order/updateprice")
    fun updateprice(@FieldMap map: MutableMap<String, Any>): Observable<HttpResult<Any>>

    /**
     * Values are typed String?, but a null value makes Retrofit reject the call, so null entries
     * must be removed first.
     */
    @FormUrlEncoded
    @POST("v1/order/updateTourInfo")
    fun updateTourInfo(@FieldMap map: Map<String, String?>): Observable<HttpResult<Any>>

    /**
     * modifyOrder and orderModify post to the same v1/order/modify path. This one takes a
     * read-only Map and orderModify a MutableMap, but the requests they build are identical.
     */
    @FormUrlEncoded
    @POST("v1/order/modify")
    fun modifyOrder(@FieldMap map: Map<String, Any>): Observable<HttpResult<Any>>

    /**
     * Only String values are accepted, so numeric prices must be turned into text by the caller.
     */
    @FormUrlEncoded
    @POST("v1/order/modifyPrice")
    fun modifyPrice(@FieldMap map: Map<String, String>): Observable<HttpResult<Any>>

    /**
     * 用户订单列表
     */
    @FormUrlEncoded
    @POST("v1/order/querylistbyuser")
    fun querylistbyuser(@FieldMap map: Map<String, Any>): Observable<HttpResult<PageOrder>>

    /**
     * 广告
     */
    @GET("v1/index/index")
    fun travelIndex(): Observable<HttpResult<ViewDataFather>>

    /**
     * One-argument getcode overload that posts a phone number to v1/users/getphoneverifycode.
     */
    @FormUrlEncoded
    @POST("v1/users/getphoneverifycode")
    fun getcode(@Field("userphone") phone: String): Observable<HttpResult<Any>>

    /**
     * The map is the only input, so the order identifier has to be among its entries.
     */
    @FormUrlEncoded
    @POST("v1/order/refuse")
    fun refuse(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Mixes a plain page field p with bracketed data[billsn] and data[isfinish] fields.
     * searchOrderSettlementList sends similar values without the data[...] wrapping, and to a
     * different path.
     */
    @FormUrlEncoded
    @POST("v1/bill/hotelbill")
    fun getOrderSettlementList(
        @Field("hotelid") hotelid: String,
        @Field("data[billsn]") billsn: String,
        @Field("p") p: Int,
        @Field("data[isfinish]") isfinish: String
    ): Observable<HttpResult<IPageBaseBean<HotelOrder>>>

    //单个结算 详情列表   detailID
    @FormUrlEncoded
    @POST("bill/queryorderlistbysettledid")
    fun searchOrderSettlementList(
        @Field("hotelid") hotelid: String,
        @Field("billsn") billsn: String,    //结算详情ID
        @Field("p") p: Int,
        @Field("isfinish") isfinish: String   //是否查询已结算订单
    ): Observable<HttpResult<IPageBaseBean<HotelOrder>>>

    /**
     * 同意退款
     */
    @FormUrlEncoded
    @POST("v1/order/refundagree")
    fun refundagree(@Field("id") id: String): Observable<HttpResult<Any>>

    // 结算直接提交
    @FormUrlEncoded
    @POST("v1/bill/dobill")
    fun commitSettlement(
        @Field("hotelid") hotelid: String,
        @Field("ids") ids: List<String>
    ): Observable<HttpResult<String>>

    /**
     * 未结算 接口
     */
    @FormUrlEncoded
    @POST("v1/bill/unsettledlist")
    fun getOutstandingOrder(
        @Field("hotelid") hotelid: String,
        @Field("p") p: Int
    ): Observable<HttpResult<IPageBaseBean<HotelOrder>>>

    //已结算
    @FormUrlEncoded
    @POST("v1/bill/settledlist")
    fun getSettledOrder(
        @Field("hotelid") hotelid: String,
        @Field("p") p: Int
    ): Observable<HttpResult<IPageBaseBean<HotelOrder>>>

    //拒绝退款
    @FormUrlEncoded
    @POST("v1/order/refundrefuse")
    fun refundrefuse(@Field("id") id: String): Observable<HttpResult<Any>>

    //取消退款
    @FormUrlEncoded
    @POST("v1/order/refundcancel")
    fun refundcancel(@Field("id") id: String): Observable<HttpResult<Any>>

    //申请退款

    @FormUrlEncoded
    @POST("v1/order/refund")
    fun refund(@Field("id") id: String,@Field("refunddata[note]") note: String): Observable<HttpResult<Any>>

    /**
     * 预支付设置
     */
    @FormUrlEncoded
    @POST("v1/hotel/getcashconfig")
    fun getAdvanceSetting(@Field("hotelid") hotelid: String): Observable<HttpResult<HotelPrepaid>>

    // 预支付设置
    @FormUrlEncoded
    @POST("v1/hotel/cashconfig")
    fun setAdvanceSetting(
        @Field("hotelid") hotelid: String,
        @Field("copen") copen: String,
        @Field("aopen") aopen: String
    ): Observable<HttpResult<Any>>

    //佣金  账户管理
    @FormUrlEncoded
    @POST("v1/users/getbank")
    fun getHotelBank(@Field("hotelid") hotelid: String): Observable<HttpResult<HotelBankInfo>>

    //佣金 账户管理

    @FormUrlEncoded
    @POST("v1/users/bank")
    fun setSettlementAccount(
        @Field("hotelid") hotelid: String,
        @Field("info[bankname]") bankname: String,
        @Field("info[bankaddress]") bankaddress: String,
        @Field("info[bankcard]") bankcard: String,
        @Field("info[code]") code: String
    ): Observable<HttpResult<Any>>

    /**
     * The form field is named orderSn, unlike the ordersn used by the getcode family. The Kotlin
     * parameter name ordersn does not change what is sent.
     */
    @FormUrlEncoded
    @POST("/interface.php/api/v1/payment/getpay")
    fun getpay(
        @Field("paytype") paytype: String,
        @Field("orderSn") ordersn: String
    ): Observable<HttpResult<WXPayArgs>>

    /**
     * Sends the same request as getpay, with the reply parsed as AliPayArgs instead of WXPayArgs.
     */
    @FormUrlEncoded
    @POST("/interface.php/api/v1/payment/getpay")
    fun getAlipay(
        @Field("paytype") paytype: String,
        @Field("orderSn") ordersn: String
    ): Observable<HttpResult<AliPayArgs>>

    /**
     * An absolute path like the payment calls; it posts the order id and leaves the result
     * untyped.
     */
    @FormUrlEncoded
    @POST("/interface.php/api/v1/order/checkispay")
    fun checkispay(@Field("id") id: String): Observable<HttpResult<Any>>

    /**
     * Posts to checkpay, a different path from checkispay, using the same single id field.
     */
    @FormUrlEncoded
    @POST("/interface.php/api/v1/order/checkpay")
    fun checkpay(@Field("id") id: String): Observable<HttpResult<Any>>

    //支付地址由调用方传入
    @FormUrlEncoded
    @POST
    fun selfPay(@Url url: String, @FieldMap map: Map<String, String>): Observable<HttpResult<Any>>

    //账号提现验证码
    @POST("v1/users/getupdatebankcode")
    fun getAddBankCardCode(): Observable<HttpResult<Any>>

    // 总后台  订单分销
    @FormUrlEncoded
    @POST("v1/order/commonstatistic")
    fun commonstatistic(
        @Field("p") p: Int,
        @Field("data[metricstype]") metricstype: String,
        @Field("data[hotelname]") hotelname: String,
        @Field("data[bgtime]") bgtime: String,
        @Field("data[endtime]") endtime: String,
        @Field("data[userid]") userid: String
    ): Observable<HttpResult<PageData<HotelStatistics>>>

    /**
     * Sends the area id as aid and reads the reply data as a bare String.
     */
    @FormUrlEncoded
    @POST("v1/area/areaname")
    fun getAreaByAid(@Field("aid") aid: String): Observable<HttpResult<String>>

    /**
     * Sends only the phone number, and the reply data is untyped.
     */
    @FormUrlEncoded
    @POST("v1/users/getfindpasscode")
    fun getfindpasscode(@Field("userphone") userphone: String): Observable<HttpResult<Any>>

    /**
     * Same endpoint as modifyOrder, but it takes a MutableMap.
     */
    @FormUrlEncoded
    @POST("v1/order/modify")
    fun orderModify(@FieldMap map: MutableMap<String, Any>): Observable<HttpResult<Any>>

    //云信
    @FormUrlEncoded
    @POST("v1/yunxin/createuseridex")
    fun createuserid(@Field("useride") id: String): Observable<HttpResult<Any>>

    /**
     * blockuserid and unblockuserid send the field id, whereas createuserid sends useride.
     */
    @FormUrlEncoded
    @POST("v1/yunxin/blockuserid")
    fun blockuserid(@Field("id") id: String): Observable<HttpResult<Any>>

    /**
     * Same single id field as blockuserid, posted to unblockuserid.
     */
    @FormUrlEncoded
    @POST("v1/yunxin/unblockuserid")
    fun unblockuserid(@Field("id") id: String): Observable<HttpResult<Any>>

    /**
     * A POST with an empty body; the reply is read as PageData of HotelInfo.
     */
    @POST("v1/users/queryhotelhistory")
    fun queryhotelhistory(): Observable<HttpResult<PageData<HotelInfo>>>

    /**
     * Returns bare strings, unlike the one-argument queryservice, which parses structured
     * HotelService items.
     */
    @FormUrlEncoded
    @POST("v1/hotel/getservice")
    fun getservice(@Field("hotelid") hotelid: String): Observable<HttpResult<List<String>>>

    /**
     * A GET with no parameters that reads one TravelInfo.
     */
    @GET("v1/travel/info")
    fun travelInfo(): Observable<HttpResult<TravelInfo>>

    /**
     * Takes a String-only map; updatefield posts the same map type to v1/travel/updatefield.
     */
    @FormUrlEncoded
    @POST("v1/travel/save")
    fun travelSave(@FieldMap map: Map<String, String>): Observable<HttpResult<Any>>

    /**
     * Same map shape as travelSave, but posted to a different path.
     */
    @FormUrlEncoded
    @POST("v1/travel/updatefield")
    fun updatefield(@FieldMap map: Map<String, String>): Observable<HttpResult<Any>>

    /**
     * Takes only the hotel id, unlike querypic, and parses PictureData items.
     */
    @FormUrlEncoded
    @POST("v1/hotel/querypics")
    fun querypics(@Field("hotelid") hotelid: String): Observable<HttpResult<List<PictureData>>>

    @Multipart
    @POST("v1/baseApi/uploadwebpicture")
    fun uploadQiNiuYunImgs(@Part parts: MultipartBody.Part): Observable<HttpResult<UploadQiNiuYunImgs>>

    /**
     * Same upload shape and result type as uploadQiNiuYunImgs, but posted to uploadpicture.
     */
    @Multipart
    @POST("v1/baseApi/uploadpicture")
    fun uploadpicture(@Part parts: MultipartBody.Part): Observable<HttpResult<UploadQiNiuYunImgs>>

    //-------------------------------------------门店信息接口 start
    @FormUrlEncoded
    @POST("v1/hotel/add")
    fun hotelAdd(@FieldMap map: MutableMap<String, Any>): Observable<HttpResult<String>>

    //修改门店信息，参数未带 Retrofit 注解
    @POST("v1/hotel/edit")
    fun hotelEdit(
        hotelid: String,
        hotelname: String,
        level: String,
        tel: String,
        tax: String,
        seller: String,
        sellerphon: String,
        country: String,
        province: String,
        city: String,
        mapx: String,
        mapy: String,
        address: String,
        introduce: String,
        licence: String,
        opentime: String,
        fixture: String,
        url: String,
        logo: String
    ): Observable<HttpResult<Any>>

    /**
     * Posts a String map to v1/hotel/updatefield, which is a different path from the travel
     * updatefield.
     */
    @FormUrlEncoded
    @POST("v1/hotel/updatefield")
    fun updatefieldHotel(@FieldMap map: MutableMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Looks up a hotel by id and parses the reply as HotelDetail.
     */
    @FormUrlEncoded
    @POST("v1/hotel/getinfobyid")
    fun getHotelById(@Field("hotelid") hotelid: String): Observable<HttpResult<HotelDetail>>

    /**
     * The Kotlin parameter is named hotelid, but the field sent is named id.
     */
    @FormUrlEncoded
    @POST("v1/info/index")
    fun getHotelDetailById(@Field("id") hotelid: String): Observable<HttpResult<ViewHotel>>

    /**
     * Posts the hotel id and reads one HotelHomeLeft object.
     */
    @FormUrlEncoded
    @POST("v1/hotel/index")
    fun getHotelHomeList(@Field("hotelid") hotelid: String): Observable<HttpResult<HotelHomeLeft>>

    /**
     * Posts the hotel id and reads a list of PictureFlag.
     */
    @FormUrlEncoded
    @POST("v1/hotel/picture")
    fun getpictureFlag(@Field("hotelid") hotelid: String): Observable<HttpResult<List<PictureFlag>>>

    /**
     * The no-argument overload posts an empty body and parses HotelServiceFacility items. The
     * one-argument queryservice posts hotelid to the same path and parses HotelService.
     */
    @POST("v1/hotel/queryservice")
    fun queryservice(): Observable<HttpResult<List<HotelServiceFacility>>>

    /**
     * Adds the hotelid field; Kotlin picks this overload whenever a hotel id is passed.
     */
    @FormUrlEncoded
    @POST("v1/hotel/queryservice")
    fun queryservice(@Field("hotelid") hotelid: String): Observable<HttpResult<List<HotelService>>>

    //门店政策
    @FormUrlEncoded
    @POST("v1/hotel/getPolicy")
    fun getPolicy(@Field("hotelid") hotelid: String): Observable<HttpResult<HotelPolicy>>

    /**
     * Sends the same request as getPolicy, but the data is read as a plain String instead of a
     * HotelPolicy object.
     */
    @FormUrlEncoded
    @POST("v1/hotel/getPolicy")
    fun getHotelPolicyContent(@Field("hotelid") hotelid: String): Observable<HttpResult<String>>

    /**
     * Sends the whole policy text in a single content field alongside the hotel id.
     */
    @FormUrlEncoded
    @POST("v1/hotel/savepolicy")
    fun updateHotelPolicyContent(
        @Field("hotelid") hotelid: String,
        @Field("content") content: String
    ): Observable<HttpResult<Any>>

}
