/*
 * String constants shared by the client: lowercase action names for server calls, addresses of web
 * pages, and a default page size of 20. Of these, the shown code reads only ANDROID_PAGE_URL,
 * which BaseApiRequest.getUrl returns as the endpoint for every request it builds. The action
 * values are plain identifiers with no separators, and their spelling is what goes on the wire, so
 * a value must not be changed unless the receiving side matches it.
 */
package com.velralio.businesstravel.api;

/**
 * 接口常量
 */
public class ApiConstants {

	// 用户相关

	/**
	 * 检查登录状态
	 */
	public static final String MEMBER_CHECK_LOGIN = "memberchecklogin";

	/**
	 * 获取验证码
	 */
	public static final String MEMBER_GET_CODE = "membergetcode";
	/**
	 * 用户登出
	 */
	public static final String MEMBER_LOGIN_OUT = "mloginout";

	/**
	 * 推荐好友
	 */
	public static final String MEMBER_RECOMMEND = "memberrecommend";

	/**
	 * 第三方绑定（登录）
	 */
	public static final String MEMBER_UNION_LOGIN = "memberunionlogin";

	/**
	 * 重新绑定（注册）
	 */
	public static final String MEMBER_UNION_CREATE = "memberunioncreate";

	/**
	 * 添加邮箱
	 */
	public static final String MEMBER_ADD_EMAIL = "memberaddemail";

	/**
	 * 检查验证邮箱
	 */
	public static final String MEMBER_VALIDATE_EMAIL = "membervalidateemail";

	/**
	 * 添加结算卡
	 */
	public static final String MEMBER_ADD_CLT_CARD = "memberaddcltcard";

	/**
	 * 查询航班动态配置（根据当前登录clt会员）
	 */
	public static final String MEMBER_GET_CALLBACK = "membergetcallback";

	/**
	 * 订阅该航班到到达提醒
	 */
	public static final String MEMBER_ADD_CALLBACK = "memberaddcallback";

	/**
	 * 获取账户/代金卷余额（子接口）
	 */
	public static final String MEMBER_GET_BONUS = "membergetbonus";

	/**
	 * 获取客户经理（子接口）
	 */
	public static final String MEMBER_GET_MANAGED = "membergetmanaged";

	/**
	 * 获取可以代金卷列表（子接口）
	 */
	public static final String MEMBER_GET_USE_BONUS = "membergetusebonus";

	/**
	 * 获取可使用优惠卷列表（子接口）
	 */
	public static final String MEMBER_GET_USE_COUPONS = "membergetusecoupons";

	/**
	 * 获取消息提示
	 */
	public static final String MEMBER_GET_NOTICE = "membergetnotice";

	/**
	 * 微信登录
	 */
	public static final String WEIXIN_LOGIN = "weixinlogin";

	/**
	 * 生成订单
	 */
	public static final String CREATE_ORDER = "createorder";

	/**
	 * 取消订单
	 */
	public static final String CANCEL_ORDER = "cancleorder";

	/**
	 * 获取会员订单
	 */
	public static final String GET_MEMBER_ORDER = "getmemberorder";
	/**
	 * 获取银行列表
	 */
	public static final String GET_BANK_LIST = "getbanklist";

	/**
	 * 错误日志记录
	 */
	public static final String GET_ACCESS_ERR_LOG = "getaccesserrlog";

	/**
	 * 乘机人点评
	 */
	public static final String ADD_CLT_REVIEW = "addcltreview";

	/*
	 * 检查乘机人姓名多次重复
	 */
	public static final String CHECK_GUEST = "checkguest";

	/**
	 * 分页默认大小
	 */
	public static final int DEFAULT_PAGE_SIZE = 20;

	// 网页
	/**
	 * 首页
	 */
	public static final String INDEX_URL = "http://www.bizhotel.example/go/index";

	/**
	 * Absolute page address on the same host as INDEX_URL.
	 */
	public static final String FEEDBACK_URL = "http://www.bizhotel.example/go/feedback";

	/**
	 * The value ends in a slash, so a file name can be appended directly; appending one that
	 * starts with a slash would give a double slash in the path.
	 */
	public static final String DOWNLOAD_URL = "http://www.bizhotel.example/dl/";

	/**
	 * The query string embeds the same client version text that BaseApiRequest.setRequest sends as
	 * "version"; they are separate literals, so changing the version means editing both.
	 */
	public static final String MOBILE_URL = "http://www.bizhotel.example/mobile.html?laiyuan=a1.4.3";

	public static final String ABOUT_US_URL = "file:///android_asset/html/aboutus.html";

	/**
	 * A bare path segment with no slashes or host, unlike the full addresses around it.
	 */
	public static final String APPS_PATH = "apps";

	/**
	 * Served from a different host than INDEX_URL, FEEDBACK_URL and DOWNLOAD_URL.
	 */
	public static final String HELP_URL = "http://apps.bizhotel.example/hotel/help.html";

	/**
	 * Every BaseApiRequest subclass posts here unless it overrides getUrl, so changing this
	 * address moves all of those API calls at once.
	 */
	public static final String ANDROID_PAGE_URL = "http://apps.bizhotel.example/android.html";

	/**
	 * 获取版本信息
	 */
	public static final String GET_VERSION = "getversion";

	/**
	 * 添加收藏
	 */
	public static final String ADD_COLLECTION = "addcollection";

	/**
	 * 获取收藏列表
	 */
	public static final String GET_COLLECTION = "getcollection";

	/**
	 * 更新收藏排序
	 */
	public static final String UPDATE_COLLECTION_SEQUENCE = "updatecollectionsequence";

	/**
	 * 删除收藏
	 */
	public static final String DELETE_COLLECTION = "deletecollection";

	/**
	 * 获取设备类型
	 */
	public static final String GET_EQUIPMENT = "getequipment";

	/**
	 * 根据经纬度获取城市
	 */
	public static final String GET_CITY_BY_LAT_LNG = "getcitybylatlng";

	/**
	 * Action name with no description of its own; like the rest it is only a string the client
	 * sends.
	 */
	public static final String GET_POI_BY_CITY = "getpoibycity";

	/**
	 * 获取所有城市POI
	 */
	public static final String GET_ALL_CITY_POI = "getallcitypoi";

	/**
	 * 获取城市列表
	 */
	public static final String GET_CITY_LIST = "getcitylist";

	/**
	 * 获取城市联锁酒店
	 */
	public static final String GET_CITY_CHAIN = "getcitychain";

	/**
	 * 获取酒店列表
	 */
	public static final String GET_HOTEL_LIST = "gethotellist";

	/**
	 * Another undocumented action name; the value is the whole of what the client knows about it
	 * here.
	 */
	public static final String GUESS_HOTEL = "guesshotel";

	/**
	 * 获取附近酒店
	 */
	public static final String ALL_IN_ONE_SEARCH = "allinonesearch";

	/**
	 * 获取酒店信息
	 */
	public static final String GET_HOTEL_INFO = "gethotelinfo";

	/**
	 * 获取酒店详情
	 */
	public static final String GET_HOTEL_DETAIL = "getdtailelong";

	/**
	 * 获取点评
	 */
	public static final String GET_HOTEL_REVIEWS = "gethotelreviews";

	/**
	 * 获取酒店图片
	 */
	public static final String GET_HOTEL_IMAGES = "gethotelimages";
}
