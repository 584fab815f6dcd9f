/*
 * Keeps the server's request paths as string constants, each in a Module/action form with no host.
 * A screen passes one of them to presenter.universalNode along with a Gson response type and a
 * parameter map; ChushouFragment, for example, posts its list request to BUSS_DATA. These are
 * compile-time constants, so the compiler copies each value into every class that uses it, and a
 * changed path takes effect only once those classes are rebuilt.
 */
package com.ralbevio.www.config;

/**
 * Constant names leave out the module, so check the value itself: the addOrder action appears
 * under both Order (ORDER_ADDORDER) and See_Order (ADDORDER), and both carry the same label.
 */
public class ConfigUrl {
//首页
    public static final String HOME_DATA="Index/index";//首页
//    登录注册地址
    public static final String REGISTER = "Login/register";
//    发送验证码
    public static final String SEMD_CODE = "Login/sendPhoneCode";
//    用户登陆
    public static final String USER_LOGIN = "Login/login";
//    用户中心
    public static final String USER_INFO = "Users/center";
//    隐私协议
    public static final String SELAGREEMENT = "Login/selAgreement";

//   审核信息
    public static final String CLERK_ORDER = "Clerks/clerk_order";

//    业务数据
    public static final String BUSS_DATA = "Saplings/lists";

//    忘记密码
    public static final String FORGETPASSWORD = "Login/forgetPwd";

//    商品详情
    public static final String SHANGPINDETAILS = "Saplings/sdetail";

//    求购列表
    public static final String SELLIST = "Saplings/selList";
//   求购报价
    public static final String SELQUOTE = "Saplings/selQuote";

//    我的收藏
    public static final String MYCOLLECT = "Users/collect";

//   我的足迹
    public static final String SEEHISTORY = "Users/seeHistory";

//    删除足迹
    public static final String DELSEEHIS = "saplings/delSeeHis";

//绑定手机
    public static final String BINDPHONE = "Login/bindPhone";

//    取消收藏
    public static final String DELCOLLECT = "Saplings/delCollect";

//  推广好物
    public static final String RECPLANT = "Recommend/recPlant";

//    推荐话题
    public static final String RECTOPIC ="Recommend/recTopic";

//   话题详情
    public static final String TOPICDETAIL ="Recommend/topicDetail";

//    推荐分类
    public static final String RECCLASSIFY ="Recommend/recClassify";

//分类详情
    public static final String CLASSIFYDETAIL ="Recommend/classifyDetail";

    //  业务员列表
    public static final String CLERKSLIST = "Clerks/lists";

    /**
     * Belongs to the See_Order group, with TOPAYORDER, ADDORDER, ORDERLIST, DELORDER,
     * CLERKORDERLIST, ORDERDETAILS and FREEORDER.
     */
    public static final String CALCULATE = "See_Order/calculate";


    /**
     * Sits in the Saplings group with UPDSAPLING and UPDSTATUS; adding and editing use separate
     * paths.
     */
    public static final String ADDSAPLING = "Saplings/addSapling";
    //发布求购
    public static final String ADDQUOTE = "Saplings/addQuote";
    //我的列表
    public static final String MYLISTS = "Saplings/myLists";
//    编辑农博
    public static final String UPDSAPLING = "Saplings/updSapling";

    //帮助中心列表
    public static final String LISTS = "Helps/lists";
    //帮助中心详情
    public static final String HELPDET = "Helps/helpDet";
    //    上传文件
    public static final String UPLOAD = "Login/upload";

    //    修改手机号
    public static final String UPDPHONE = "Users/updPhone";

    //    修改密码
    public static final String UPDPWD = "Users/updPwd";

    //    入驻业务员
    public static final String APPLYCLERK = "Users/applyClerk";

    //        订单添加
    public static final String ORDER_ADDORDER="Order/addOrder";
//    是否业务员
    public static final String IS_CLERK="Clerks/is_clerk";


    //    农博管理状态修改
    public static final String UPDSTATUS = "Saplings/updStatus";
    //    全部省市区
    public static final String ALLPCC = "Saplings/allPcc";
    //    农博管理列表
    public static final String MYALLLISTS = "Saplings/myAllLists";
    //    周边搜索
    public static final String SEARCHCLERK = "Clerks/searchClerk";

    /**
     * Sits beside TOPAYORDER in the See_Order group; the two differ only in the action after the
     * slash, so choose each by its full value.
     */
    public static final String TOPAYADDORDER = "See_Order/toPayAddOrder";

    //添加收藏
    public static final String ADDCOLLECT = "Saplings/addCollect";
//    下单问题
    public static final String TOPAYORDER = "See_Order/toPayOrder";

    //    订单添加
    public static final String ADDORDER="See_Order/addOrder";
    //    现场看货列表
    public static final String ORDERLIST = "See_Order/orderList";
    //    现场看货删除
    public static final String DELORDER = "See_Order/delOrder";

    //    接单列表
    public static final String CLERKORDERLIST = "See_Order/clerkOrderList";
//    接单详情
   public static final String CLERKORDERINFO = "See_Order/clerkOrderInfo";
//    提现
   public static final String WITHDRAWCASH = "User_Wallets/UserWithdrawCash";
//    钱包记录
   public static final String MYWALLET = "User_Wallets/getWalletLog";

//    业务添加
   public static final String ADDCOM = "Clerks/addCom";
//    接单
   public static final String RECEIVEORDER = "Order/receiveOrder";

//    拒单
   public static final String REFUSEORDER = "Order/refuseOrder";
//    业务员详情
   public static final String CLERKINFO = "Clerks/clerkInfo";
//    完成订单
   public static final String FINISHORDER = "Order/finishOrder";
//    下单详情
   public static final String ORDERDETAILS = "See_Order/orderInfo";
//    免费开通
   public static final String FREEORDER = "See_Order/freeOrder";
//   会员中心
   public static final String USERUPDATE = "Users/userUpdate";

}
