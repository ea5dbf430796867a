/*
 * Defines names for two kinds of fixed values: relative request paths of the form group/action,
 * and integer codes sorted into families by a shared name prefix. The families cover statuses,
 * content, message and feed types, resource, tip and item kinds, source markers and roles, and a
 * closing block of reserved system account IDs. The class has no methods and no instance state,
 * and callers read its fields statically. Every field is a static final int or String set from a
 * constant expression, so javac copies the value into each class that reads it. A changed value
 * therefore takes effect elsewhere only after those readers are recompiled. A code has meaning
 * only inside its own prefix family, because the same number recurs across families and some
 * families give two names to one value.
 */
package com.zenvivel.venus.model;

/**
 * Modifier order varies between "static final public" and "public static final"; Java treats both
 * the same, so the mix has no effect on access or inlining. No constructor is declared, so the
 * compiler supplies a public no-argument one, but no field depends on an instance.
 */
public class Const {
	/**
	 * 0x01 is hexadecimal for the int 1, so it compares equal to a plain 1, and Integer.toString
	 * gives "1", not "0x01".
	 */
	static final public int API_VERSION								= 0x01;

	/**
	 * Each path is a relative group/action string with no leading or trailing slash, host or
	 * query, so whatever joins it to a base must add the separator itself. In most cases the
	 * constant name is API_ followed by the group and the action in upper case. Only the string
	 * value reaches callers, so renaming a constant changes source alone, while editing a string
	 * changes the path used.
	 */
	static final public String API_USERS_LOGIN						= "users/login";
	static final public String API_USERS_LOGOUT						= "users/logout";
	static final public String API_USERS_REGISTER					= "users/register";
	static final public String API_USERS_PROFILE					= "users/profile";
	static final public String API_USERS_CHANGEPASSWORD				= "users/changepassword";
	static final public String API_USERS_QUICKREGISTER				= "users/quickregister";
	static final public String API_USERS_QUICKLOGIN					= "users/quicklogin";
	static final public String API_USERS_TLOGIN						= "users/tlogin";
	static final public String API_USERS_SSOLOGIN					= "users/ssologin";
	static final public String API_USERS_USLOGIN					= "users/uslogin";
	static final public String API_USERS_CHANGEPROFILE				= "users/changeprofile";
	/**
	 * users/getpreference and usercenter/getpreference (API_USERCENTER_GETPREFERENCE) differ only
	 * in their group, and the same holds for the two setpreference paths. They are distinct
	 * strings, so picking the wrong constant still compiles but names a different path.
	 */
	static final public String API_USERS_GETPREFERENCE				= "users/getpreference";
	static final public String API_USERS_SETPREFERENCE				= "users/setpreference";
	static final public String API_USERS_BINDQUICKUSER				= "users/bindquickuser";
	static final public String API_USERS_CHANGENICKNAME				= "users/changenickname";
	static final public String API_USERS_GETUSERSTATISTICS			= "users/getuserstatistics";
	static final public String API_USERS_SETDEVICETOKEN				= "users/setdevicetoken";
	static final public String API_USERS_FINDPASSWORD				= "users/findpassword";
	static final public String API_USERS_NICKNAMECHECK				= "users/nicknamecheck";
	static final public String API_USERS_VERSION					= "users/version";
	static final public String API_USERS_GETBINDUSERS				= "users/getbindusers";
	static final public String API_USERS_TBIND						= "users/tbind";
	static final public String API_USERS_TUNBIND					= "users/tunbind";
	static final public String API_USERS_SETVCOLOR					= "users/setvcolor";
	static final public String API_USERS_GETVCOLORLIST				= "users/getvcolorlist";
	static final public String API_USERS_PUSH						= "users/push";
	static final public String API_USERS_GETACCOUNTID				= "users/getaccountid";
	static final public String API_USERS_FEEDBACK					= "users/feedback";
	static final public String API_USERS_GETPLISTXML				= "users/getplistxml";
	static final public String API_USERS_CHECKUPDATE				= "users/checkupdate";
	static final public String API_USERS_INITNICKNAME				= "users/initnickname";
	static final public String API_USERS_GETLOADINGINFO				= "users/getloadinginfo";
	static final public String API_USERS_GETBUBBLELIST				= "users/getbubblelist";
	static final public String API_USERS_FOCUSWINDOW				= "users/focuswindow";
	/**
	 * users/focus is a leading substring of users/focuswindow, so a startsWith test against
	 * API_USERS_FOCUS would also accept the longer path, while equals keeps them apart.
	 */
	static final public String API_USERS_FOCUS						= "users/focus";
	static final public String API_USERS_GETCHANGELIST				= "users/getchangelist";
	static final public String API_USERS_GETTESTPLISTXML			= "users/gettestplistxml";
	static final public String API_USERS_RELOG						= "users/relog";
	static final public String API_USERS_FILLPROFILE				= "users/fillprofile";
	static final public String API_USERS_UPDATENEWPASSWORD			= "users/updatenewpassword";

	/**
	 * Action names such as addfavorite, ask, against, answer and getlist recur under several
	 * groups (questions, topics, argues, channeltopics, fmtopics, channels), so the group prefix
	 * is the only part of these strings that tells them apart.
	 */
	static final public String API_QUESTIONS_ADDFAVORITE			= "questions/addfavorite";
	static final public String API_QUESTIONS_VIEWREFUSED			= "questions/viewrefused";
	static final public String API_QUESTIONS_ASK					= "questions/ask";
	static final public String API_QUESTIONS_AGAINST				= "questions/against";
	static final public String API_QUESTIONS_AGAINSTLOCK			= "questions/againstlock";
	static final public String API_QUESTIONS_ANSWER					= "questions/answer";
	static final public String API_QUESTIONS_FORWARDTOTOPIC		= "questions/forwardtotopic";
	static final public String API_QUESTIONS_GETBESTHISTORYLIST		= "questions/getbesthistorylist";
	static final public String API_QUESTIONS_GETCHECKLIST			= "questions/getchecklist";
	static final public String API_QUESTIONS_GETCHECKOTHERLIST		= "questions/getcheckotherlist";
	static final public String API_QUESTIONS_GETFAVORITELIST		= "questions/getfavoritelist";
	static final public String API_QUESTIONS_GETFRIENDQUESTIONLIST	= "questions/getfriendquestionlist";
	static final public String API_QUESTIONS_GETINCHECKINGLIST		= "questions/getincheckinglist";
	static final public String API_QUESTIONS_GETLIST				= "questions/getlist";
	static final public String API_QUESTIONS_GETLISTBYUSER			= "questions/getlistbyuser";
	static final public String API_QUESTIONS_GETRESULT				= "questions/getresult";
	static final public String API_QUESTIONS_GETTOPLIST				= "questions/gettoplist";
	static final public String API_QUESTIONS_GETTRIGGERLIST			= "questions/gettriggerlist";
	static final public String API_QUESTIONS_VIEW					= "questions/view";
	static final public String API_QUESTIONS_CHECKQUESTION			= "questions/checkquestion";
	static final public String API_QUESTIONS_CHECKCLEAN 			= "questions/checkclean";

	static final public String API_TOPICS_ADDFAVORITE				= "topics/addfavorite";
	static final public String API_TOPICS_ASK						= "topics/ask";
	static final public String API_TOPICS_AGAINST					= "topics/against";
	static final public String API_TOPICS_ANSWER					= "topics/answer";
	static final public String API_TOPICS_GETHOMELIST				= "topics/gethomelist";
	static final public String API_TOPICS_GETHOMEWAITINGLIST		= "topics/gethomewaitinglist";
	static final public String API_TOPICS_GETLIST					= "topics/getlist";
	static final public String API_TOPICS_GETNEWUSERLIST			= "topics/getnewuserlist";
	static final public String API_TOPICS_GETRESULT					= "topics/getresult";
	static final public String API_TOPICS_GETTOPLIST				= "topics/gettoplist";
	static final public String API_TOPICS_TOTOP						= "topics/totop";
	static final public String API_TOPICS_VIEW						= "topics/view";
	static final public String API_TOPICS_TREEHOLE					= "topics/treehole";
	static final public String API_TOPICS_TPASK						= "topics/tpask";
	static final public String API_TOPICS_RADIOVOTEACCOUNTS			= "topics/radiovoteaccounts";
	static final public String API_TOPICS_GETTPTOPLIST				= "topics/gettptoplist";
	static final public String API_TOPICS_TPAGAINST					= "topics/tpagainst";
	static final public String API_TOPICS_RADIOVOTEMOREACCOUNTS		= "topics/radiovotemoreaccounts";
	static final public String API_TOPICS_RADIOVOTE					= "topics/radiovote";
	static final public String API_TOPICS_TPAD						= "topics/tpad";
	static final public String API_TOPICS_REJECTP2P					= "topics/rejectp2p";
	static final public String API_TOPICS_TPVIEW					= "topics/tpview";
	static final public String API_TOPICS_TPGETLIST					= "topics/tpgetlist";
	static final public String API_TOPICS_TPGETTAGLIST				= "topics/tpgettaglist";
	static final public String API_TOPICS_TPGETAREALIST				= "topics/tpgetarealist";
	static final public String API_TOPICS_TPSQUARE					= "topics/tpsquare";

	/**
	 * topiccomments/comment and comments/comment share the action but not the group, and so do
	 * topiccomments/getcommentlist, comments/getcommentlist and channelcomments/getcommentlist.
	 */
	static final public String API_TOPICCOMMENTS_COMMENT			= "topiccomments/comment";
	static final public String API_TOPICCOMMENTS_GETCOMMENTLIST		= "topiccomments/getcommentlist";
	static final public String API_TOPICCOMMENTS_GETHLIST			= "topiccomments/gethlist";
	static final public String API_TOPICCOMMENTS_GETHTOPLIST		= "topiccomments/gethtoplist";
	static final public String API_TOPICCOMMENTS_GETLIST			= "topiccomments/getlist";
	static final public String API_TOPICCOMMENTS_GETREPLYLIST		= "topiccomments/getreplylist";
	static final public String API_TOPICCOMMENTS_SETDIRECTED		= "topiccomments/setdirected";

	static final public String API_COMMENTS_CHALLENGECOMMENT		= "comments/challengecomment";
	static final public String API_COMMENTS_CHALLENGEDEAL			= "comments/challengedeal";
	static final public String API_COMMENTS_CHALLENGEMELIST			= "comments/challengemelist";
	static final public String API_COMMENTS_COMMENT					= "comments/comment";
	static final public String API_COMMENTS_GETATMELIST				= "comments/getatmelist";
	static final public String API_COMMENTS_GETCOMMENTLIST			= "comments/getcommentlist";

	static final public String API_FEEDS_BYPASS						= "feeds/bypass";
	static final public String API_FEEDS_FOLLOW						= "feeds/follow";
	/**
	 * feeds/up is a leading substring of feeds/upit, the next path, so a prefix match on
	 * API_FEEDS_UP would also accept API_FEEDS_UPIT. Only an exact comparison separates them.
	 */
	static final public String API_FEEDS_UP							= "feeds/up";
	static final public String API_FEEDS_UPIT					    = "feeds/upit";
	static final public String API_FEEDS_GETBYPASSLIST				= "feeds/getbypasslist";
	static final public String API_FEEDS_GETFOLLOWLIST				= "feeds/getfollowlist";
	static final public String API_FEEDS_GETINLIST					= "feeds/getinlist";
	static final public String API_FEEDS_GETOUTLIST					= "feeds/getoutlist";
	static final public String API_FEEDS_GETPUSHLIST				= "feeds/getpushlist";
	static final public String API_FEEDS_GETRCLIST					= "feeds/getrclist";
	static final public String API_FEEDS_GETRULIST					= "feeds/getrulist";
	static final public String API_FEEDS_GETUPEDLIST				= "feeds/getupedlist";
	static final public String API_FEEDS_GETUPEDLISTBYRID			= "feeds/getupedlistbyrid";
	static final public String API_FEEDS_GETUPLIST					= "feeds/getuplist";
	static final public String API_FEEDS_MORE						= "feeds/more";
	static final public String API_FEEDS_FOLLOWBATCH				= "feeds/followbatch";
	static final public String API_FEEDS_HOMEOUT					= "feeds/homeout";
	static final public String API_FEEDS_HOME						= "feeds/home";

	static final public String API_FIND_FINDVOICE					= "find/findvoice";
	static final public String API_FIND_LISTENVOICE					= "find/listenvoice";

	static final public String API_FRIENDS_AGREE					= "friends/agree";
	static final public String API_FRIENDS_BATCHINVITE				= "friends/batchinvite";
	static final public String API_FRIENDS_DELETE					= "friends/delete";
	static final public String API_FRIENDS_GETINVITELIST			= "friends/getinvitelist";
	static final public String API_FRIENDS_GETLIST					= "friends/getlist";
	static final public String API_FRIENDS_INVITE					= "friends/invite";
	static final public String API_FRIENDS_LIST						= "friends/list";
	static final public String API_FRIENDS_REMARK					= "friends/remark";
	static final public String API_FRIENDS_SEARCH					= "friends/search";

	static final public String API_GUESS_BET						= "guess/bet";
	static final public String API_GUESS_GETLIST					= "guess/getlist";
	static final public String API_GUESS_GETMYLIST					= "guess/getmylist";
	static final public String API_GUESS_GUESSDETAIL				= "guess/guessdetail";

	/**
	 * The messages/ group is declared in two places, here and again with API_MESSAGES_SHAREINAPP
	 * further down, so a search for its paths has to cover both blocks.
	 */
	static final public String API_MESSAGES_SEND					= "messages/send";
	static final public String API_MESSAGES_GETLIST					= "messages/getlist";
	static final public String API_MESSAGES_GETDETAILLIST			= "messages/getdetaillist";
	static final public String API_MESSAGES_FORWARDMESSAGE			= "messages/forwardmessage";
	static final public String API_MESSAGES_REMOVE					= "messages/remove";
	static final public String API_MESSAGES_SETMESSAGEREAD			= "messages/setmessageread";
	/**
	 * messages/getsystemmsglist and mms/getsystemmsglist (API_MMS_GETSYSTEMMSGLIST) carry the same
	 * action under two groups and are two different paths.
	 */
	static final public String API_MESSAGES_GETSYSTEMMSGLIST		= "messages/getsystemmsglist";
	static final public String API_MESSAGES_SETSYSMSGSTATUS			= "messages/setsysmsgstatus";
	static final public String API_MESSAGES_SENDGIFT				= "messages/sendgift";

	static final public String API_PHOTOALBUM_COMMENT				= "photoalbum/comment";
	static final public String API_PHOTOALBUM_DELETECOMMENT			= "photoalbum/deletecomment";
	static final public String API_PHOTOALBUM_DELETELATEST			= "photoalbum/deletelatest";
	static final public String API_PHOTOALBUM_DELETEPHOTO			= "photoalbum/deletephoto";
	static final public String API_PHOTOALBUM_DELETEVOICE			= "photoalbum/deletevoice";
	static final public String API_PHOTOALBUM_GETCOMMENTLIST		= "photoalbum/getcommentlist";
	static final public String API_PHOTOALBUM_GETLIST				= "photoalbum/getlist";
	static final public String API_PHOTOALBUM_RERECORD				= "photoalbum/rerecord";
	static final public String API_PHOTOALBUM_SETCOMMENTREAD		= "photoalbum/setcommentread";
	static final public String API_PHOTOALBUM_THIRDPHOTO			= "photoalbum/thirdphoto";
	static final public String API_PHOTOALBUM_VIEW					= "photoalbum/view";

	static final public String API_STATISTICS_GET					= "statistics/get";
	static final public String API_STATISTICS_GETTIME				= "statistics/gettime";
	static final public String API_STATISTICS_REPORTAPPCLICK		= "statistics/reportappclick";
	static final public String API_STATISTICS_REPORTLOCATION		= "statistics/reportlocation";
	static final public String API_STATISTICS_REPORTVISIT			= "statistics/reportvisit";
	static final public String API_STATISTICS_DUMP					= "statistics/dump";
	static final public String API_STATISTICS_GETAPPLIST			= "statistics/getapplist";
	static final public String API_STATISTICS_REPORTVOICELISTEN		= "statistics/reportvoicelisten";
	static final public String API_STATISTICS_REPORTPUSHCALL		= "statistics/reportpushcall";
	static final public String API_STATISTICS_GUIDEINFO				= "statistics/guideinfo";

	static final public String API_SUBJECTS_ASK						= "subjects/ask";
	static final public String API_SUBJECTS_GETSUBJECTLIST			= "subjects/getsubjectlist";
	static final public String API_SUBJECTS_VIEW					= "subjects/view";
	static final public String API_SUBJECTS_GETALBUMPHOTOLIST		= "subjects/getalbumphotolist";
	static final public String API_SUBJECTS_DELETEPHOTO				= "subjects/deletephoto";
	static final public String API_SUBJECTS_GETQUESTIONLIST			= "subjects/getquestionlist";
	static final public String API_SUBJECTS_UPLOADPHOTO				= "subjects/uploadphoto";

	static final public String API_THIRDSNS_THIRDFRIEND				= "thirdsns/thirdfriend";
	static final public String API_THIRDSNS_INVITEFRIEND			= "thirdsns/invitefriend";
	static final public String API_THIRDSNS_SHAREINFO				= "thirdsns/shareinfo";

	static final public String API_USERCENTER_ADDBLACKLIST			= "usercenter/addblacklist";
	static final public String API_USERCENTER_ANSWERINTERVIEW		= "usercenter/answerinterview";
	static final public String API_USERCENTER_BACKGROUNDIMAGES		= "usercenter/backgroundimages";
	static final public String API_USERCENTER_BLACKLIST				= "usercenter/blacklist";
	static final public String API_USERCENTER_CERTIFICATE			= "usercenter/certificate";
	static final public String API_USERCENTER_CHECKGIFTBOX			= "usercenter/checkgiftbox";
	static final public String API_USERCENTER_DEBUG					= "usercenter/debug";
	static final public String API_USERCENTER_DELETEBLACKLIST		= "usercenter/deleteblacklist";
	static final public String API_USERCENTER_DELETEINTERVIEWANSWER	= "usercenter/deleteinterviewanswer";
	static final public String API_USERCENTER_DELETEPHOTO			= "usercenter/deletephoto";
	/**
	 * usercenter/deletephoto is a leading substring of usercenter/deletephotobulk, and
	 * usercenter/uploadphoto of usercenter/uploadphotomulti. Only exact matching keeps each pair
	 * apart.
	 */
	static final public String API_USERCENTER_DELETEPHOTOBULK		= "usercenter/deletephotobulk";
	static final public String API_USERCENTER_DELETEVOICE			= "usercenter/deletevoice";
	static final public String API_USERCENTER_EVENTS				= "usercenter/events";
	static final public String API_USERCENTER_GETACHIEVEMENT		= "usercenter/getachievement";
	static final public String API_USERCENTER_GETGIFTLIST			= "usercenter/getgiftlist";
	static final public String API_USERCENTER_GETIMPACTPOWER		= "usercenter/getimpactpower";
	static final public String API_USERCENTER_GETLISTENPOWER		= "usercenter/getlistenpower";
	static final public String API_USERCENTER_GETMEDALS				= "usercenter/getmedals";
	static final public String API_USERCENTER_GETNEWMEDALS			= "usercenter/getnewmedals";
	static final public String API_USERCENTER_GETNEWUSER			= "usercenter/getnewuser";
	static final public String API_USERCENTER_GETNOTIC				= "usercenter/getnotic";
	static final public String API_USERCENTER_GETPREFERENCE			= "usercenter/getpreference";
	static final public String API_USERCENTER_GETRECENTVISITORS		= "usercenter/getrecentvisitors";
	static final public String API_USERCENTER_GETUSERSNEARBY		= "usercenter/getusersnearby";
	static final public String API_USERCENTER_GETVOICELIST			= "usercenter/getvoicelist";
	static final public String API_USERCENTER_GIFTWALL				= "usercenter/giftwall";
	static final public String API_USERCENTER_GIFTWALLDETAILS		= "usercenter/giftwalldetails";
	/**
	 * usercenter/home is a leading substring of usercenter/homes on the next line. The two differ
	 * by a single trailing letter.
	 */
	static final public String API_USERCENTER_HOME					= "usercenter/home";
	static final public String API_USERCENTER_HOMES					= "usercenter/homes";
	static final public String API_USERCENTER_INTERVIEWINVITE		= "usercenter/interviewinvite";
	static final public String API_USERCENTER_INTERVIEWS			= "usercenter/interviews";
	static final public String API_USERCENTER_MISSIONLIST			= "usercenter/missionlist";
	static final public String API_USERCENTER_PHOTOLIST				= "usercenter/photolist";
	static final public String API_USERCENTER_SETMEDAL				= "usercenter/setmedal";
	static final public String API_USERCENTER_SETPREFERENCE			= "usercenter/setpreference";
	static final public String API_USERCENTER_UPLOADPHOTO			= "usercenter/uploadphoto";
	static final public String API_USERCENTER_UPLOADPHOTOMULTI		= "usercenter/uploadphotomulti";
	static final public String API_USERCENTER_USEPHOTOAVATAR		= "usercenter/usephotoavatar";
	static final public String API_USERCENTER_VIEWMEDAL				= "usercenter/viewmedal";

	static final public String API_ARGUES_ADDFAVORITE				= "argues/addfavorite";
	static final public String API_ARGUES_DELETEVOICE				= "argues/deletevoice";
	static final public String API_ARGUES_GETATLIST					= "argues/getatlist";
	static final public String API_ARGUES_GETATLISTDETAIL			= "argues/getatlistdetail";
	static final public String API_ARGUES_GETATLISTPEER				= "argues/getatlistpeer";
	static final public String API_ARGUES_GETAUTOPLAYLIST			= "argues/getautoplaylist";
	static final public String API_ARGUES_GETCONDENSELIST			= "argues/getcondenselist";
	static final public String API_ARGUES_GETFAVORITELIST			= "argues/getfavoritelist";
	static final public String API_ARGUES_GETGEMLIST				= "argues/getgemlist";
	static final public String API_ARGUES_GETGIFTLIST				= "argues/getgiftlist";
	static final public String API_ARGUES_GETHOTTESTLIST			= "argues/gethottestlist";
	static final public String API_ARGUES_GETNEWBIELIST				= "argues/getnewbielist";
	static final public String API_ARGUES_GETNEWBIEWAITING			= "argues/getnewbiewaiting";
	static final public String API_ARGUES_GETNEWESTLIST				= "argues/getnewestlist";
	static final public String API_ARGUES_GETQUESTIONSNEARBY		= "argues/getquestionsnearby";
	static final public String API_ARGUES_GETTOPLIST				= "argues/gettoplist";
	static final public String API_ARGUES_SIGNCOMMENT				= "argues/signcomment";
	static final public String API_ARGUES_TOPQUESTION				= "argues/topquestion";
	static final public String API_ARGUES_SEARCH					= "argues/search";
	static final public String API_ARGUES_GETATLISTBYID				= "argues/getatlistbyid";

	static final public String API_ITEMS_APPLYPACKAGEITEM			= "items/applypackageitem";
	static final public String API_ITEMS_APPLYTOKENITEM				= "items/applytokenitem";
	static final public String API_ITEMS_APPLYVOICEITEM				= "items/applyvoiceitem";
	static final public String API_ITEMS_BUY2APPLYITEM				= "items/buy2applyitem";
	static final public String API_ITEMS_BUYITEM					= "items/buyitem";
	static final public String API_ITEMS_BUYTYPE					= "items/buytype";
	static final public String API_ITEMS_BUYVCOLOR					= "items/buyvcolor";
	static final public String API_ITEMS_DONATEITEM					= "items/donateitem";
	static final public String API_ITEMS_GETPACKAGE					= "items/getpackage";
	static final public String API_ITEMS_GETVOICEANDUPED			= "items/getvoiceanduped";
	static final public String API_ITEMS_PICKUP						= "items/pickup";
	static final public String API_ITEMS_PSMGIFTS					= "items/psmgifts";
	static final public String API_ITEMS_GETPACKAGEALL				= "items/getpackageall";
	static final public String API_ITEMS_GETLISTBYTYPE				= "items/getlistbytype";
	static final public String API_ITEMS_ASKITEM					= "items/askitem";
	static final public String API_ITEMS_GETITEM					= "items/getitem";
	static final public String API_ITEMS_GETITEMLIST				= "items/getitemlist";
	static final public String API_ITEMS_GETITEMLISTBYVOICE			= "items/getitemlistbyvoice";
	static final public String API_ITEMS_VIPLUCKYENTER				= "items/vipluckyenter";
	static final public String API_ITEMS_VIPLUCKYSTART				= "items/vipluckystart";
	static final public String API_ITEMS_VIPLUCKYEND				= "items/vipluckyend";
	static final public String API_ITEMS_GETITEMINFO				= "items/getiteminfo";
	static final public String API_ITEMS_VIPRULE					= "items/viprule";
	static final public String API_ITEMS_GETPICKINGLIST				= "items/getpickinglist";
	static final public String API_ITEMS_DUIBA						= "items/duiba";
	static final public String API_ITEMS_GETRBUYLIST				= "items/getrbuylist";
	static final public String API_ITEMS_GETLISTBYGROUP				= "items/getlistbygroup";
	static final public String API_ITEMS_RMBUYLOG					= "items/rmbuylog";

	/**
	 * The fm/ group holds many pairs whose actions differ by a leading u, such as fm/manage and
	 * fm/umanage, fm/myfms and fm/umyfms, and fm/viewcategory and fm/uviewcategory. Each is its
	 * own path, and choosing the wrong one still compiles.
	 */
	static final public String API_FM_CHIEFTRANSFER					= "fm/chieftransfer";
	static final public String API_FM_CREATE						= "fm/create";
	static final public String API_FM_EDITBACKGROUND				= "fm/editbackground";
	static final public String API_FM_FAVORITEADD					= "fm/favoriteadd";
	static final public String API_FM_FAVORITEUSERS					= "fm/favoriteusers";
	static final public String API_FM_FOLLOW						= "fm/follow";
	static final public String API_FM_GETBEG						= "fm/getbeg";
	static final public String API_FM_GETCATEGORY					= "fm/getcategory";
	static final public String API_FM_GETGIFTLIST					= "fm/getgiftlist";
	static final public String API_FM_GETLIST						= "fm/getlist";
	static final public String API_FM_GETPARENT						= "fm/getparent";
	static final public String API_FM_GETSALUTELIST					= "fm/getsalutelist";
	static final public String API_FM_HOME							= "fm/home";
	static final public String API_FM_HOSTAPPLICANTS				= "fm/hostapplicants";
	static final public String API_FM_HOSTAPPLY						= "fm/hostapply";
	static final public String API_FM_HOSTAPPLYCONFIRM				= "fm/hostapplyconfirm";
	static final public String API_FM_HOSTINVITE					= "fm/hostinvite";
	static final public String API_FM_HOSTINVITECONFIRM				= "fm/hostinviteconfirm";
	static final public String API_FM_HOSTRECRUITCREATE				= "fm/hostrecruitcreate";
	static final public String API_FM_HOSTRECRUITLIST				= "fm/hostrecruitlist";
	static final public String API_FM_HOSTREMOVE					= "fm/hostremove";
	static final public String API_FM_HOSTREWARD					= "fm/hostreward";
	static final public String API_FM_HOSTSALUTE					= "fm/hostsalute";
	static final public String API_FM_HOSTSETPHOTO					= "fm/hostsetphoto";
	static final public String API_FM_HOSTSETROLE					= "fm/hostsetrole";
	static final public String API_FM_ICONADD						= "fm/iconadd";
	static final public String API_FM_ICONDELETE					= "fm/icondelete";
	static final public String API_FM_ICONSETDEFAULT				= "fm/iconsetdefault";
	static final public String API_FM_MANAGE						= "fm/manage";
	static final public String API_FM_MYFMS							= "fm/myfms";
	static final public String API_FM_PUSH							= "fm/push";
	static final public String API_FM_RETURNSALUTE					= "fm/returnsalute";
	static final public String API_FM_SEARCH						= "fm/search";
	static final public String API_FM_SETBEG						= "fm/setbeg";
	static final public String API_FM_SETCATEGORY					= "fm/setcategory";
	static final public String API_FM_UFMHOME						= "fm/ufmhome";
	static final public String API_FM_UGETASKLIST					= "fm/ugetasklist";
	static final public String API_FM_UGETMASTER					= "fm/ugetmaster";
	static final public String API_FM_UGETMEMBERS					= "fm/ugetmembers";
	static final public String API_FM_UGIFTRANK						= "fm/ugiftrank";
	static final public String API_FM_UMANAGE						= "fm/umanage";
	static final public String API_FM_UMYFMS						= "fm/umyfms";
	static final public String API_FM_UNEWLIST						= "fm/unewlist";
	static final public String API_FM_UPDATE						= "fm/update";
	static final public String API_FM_UPOPRANK						= "fm/upoprank";
	static final public String API_FM_UPUSHLIST						= "fm/upushlist";
	static final public String API_FM_URECOMMENDLIST				= "fm/urecommendlist";
	static final public String API_FM_USERBLACKLIST					= "fm/userblacklist";
	static final public String API_FM_USERBLOCK						= "fm/userblock";
	static final public String API_FM_UVIEWCATEGORY					= "fm/uviewcategory";
	static final public String API_FM_VIEW							= "fm/view";
	static final public String API_FM_VIEWCATEGORY					= "fm/viewcategory";
	static final public String API_FM_MEMBERS						= "fm/members";
	static final public String API_FM_REVENUES						= "fm/revenues";
	static final public String API_FM_HOTCATEGORY					= "fm/hotcategory";

	static final public String API_MMS_GETFRIENDJOINLIST			= "mms/getfriendjoinlist";
	static final public String API_MMS_GETGEMLIST					= "mms/getgemlist";
	static final public String API_MMS_GETGIFTLIST					= "mms/getgiftlist";
	static final public String API_MMS_GETJOINLISTBYUSER			= "mms/getjoinlistbyuser";
	static final public String API_MMS_GETPRIVATEMESSAGE			= "mms/getprivatemessage";
	static final public String API_MMS_GETSYSTEMMSGLIST				= "mms/getsystemmsglist";
	static final public String API_MMS_SETFMESSAGESREAD				= "mms/setfmessagesread";
	static final public String API_MMS_SETMESSAGESREAD				= "mms/setmessagesread";
	static final public String API_MMS_SETSYSTEMMSGREAD				= "mms/setsystemmsgread";

	static final public String API_DIALECT_DLCHECKIN				= "dialect/dlcheckin";
	static final public String API_DIALECT_DLCHECKINLIST			= "dialect/dlcheckinlist";
	static final public String API_DIALECT_DLHOSTLIST				= "dialect/dlhostlist";
	static final public String API_DIALECT_DLSETMYDIALECT			= "dialect/dlsetmydialect";
	static final public String API_DIALECT_PUSHMSG					= "dialect/pushmsg";
	static final public String API_DIALECT_PROHIBITSEND				= "dialect/prohibitsend";

	static final public String API_FEEDBACKS_DEALFEEDBACK			= "feedbacks/dealfeedback";
	static final public String API_FEEDBACKS_GETLIST				= "feedbacks/getlist";
	static final public String API_FEEDBACKS_REPLY					= "feedbacks/reply";

	static final public String API_FILE_UPLOAD						= "file/upload";
	static final public String API_FILE_GET							= "file/get";
	static final public String API_FILE_HTMLUPLOAD					= "file/htmlupload";
	static final public String API_FILE_REPORTERR					= "file/reporterr";

	static final public String API_RADIO_ADDBLACKLIST				= "radio/addblacklist";
	static final public String API_RADIO_ANSWER						= "radio/answer";
	static final public String API_RADIO_ATLIST						= "radio/atlist";
	static final public String API_RADIO_BLACKLIST					= "radio/blacklist";
	static final public String API_RADIO_CONTRIRANK					= "radio/contrirank";
	static final public String API_RADIO_CURRENTTIME				= "radio/currenttime";
	static final public String API_RADIO_GETCOMMENTS				= "radio/getcomments";
	static final public String API_RADIO_GETGIFTS					= "radio/getgifts";
	static final public String API_RADIO_GETPROGRAMLIST				= "radio/getprogramlist";
	static final public String API_RADIO_GETPROGRAMTYPE				= "radio/getprogramtype";
	static final public String API_RADIO_GETRLEVELLIST				= "radio/getrlevellist";
	static final public String API_RADIO_GETSAMEPROGRAMLIST			= "radio/getsameprogramlist";
	static final public String API_RADIO_GOLDRANK					= "radio/goldrank";
	static final public String API_RADIO_LOGOUT						= "radio/logout";
	static final public String API_RADIO_PAYLOAD					= "radio/payload";
	static final public String API_RADIO_PROGRAMSTATUS				= "radio/programstatus";
	static final public String API_RADIO_RADIOFOCUS					= "radio/radiofocus";
	static final public String API_RADIO_RADIOHOME					= "radio/radiohome";
	static final public String API_RADIO_RADIOOUT					= "radio/radioout";
	static final public String API_RADIO_REPORT						= "radio/report";
	static final public String API_RADIO_ROBCHAIR					= "radio/robchair";
	static final public String API_RADIO_SENDCOMMENT				= "radio/sendcomment";
	static final public String API_RADIO_SENDGIFT					= "radio/sendgift";
	static final public String API_RADIO_SUBCRIBE					= "radio/subcribe";
	static final public String API_RADIO_SUBCRIBELIST				= "radio/subcribelist";

	static final public String API_PROMOTE_GETAWARDLIST				= "promote/getawardlist";
	static final public String API_PROMOTE_PICKUPAWARD				= "promote/pickupaward";

	static final public String API_MISSION_FINISHAPP				= "mission/finishapp";
	static final public String API_MISSION_GETAWARD					= "mission/getaward";
	static final public String API_MISSION_GETONE					= "mission/getone";
	static final public String API_MISSION_MISSIONSTATUS			= "mission/missionstatus";
	static final public String API_MISSION_SETMISSIONPROP			= "mission/setmissionprop";

	/**
	 * These three paths join the messages group begun with API_MESSAGES_SEND. Their position in
	 * the file has no effect on the strings.
	 */
	static final public String API_MESSAGES_SHAREINAPP				= "messages/shareinapp";
	static final public String API_MESSAGES_GETFACEPAKEAGEURL		= "messages/getfacepakeageurl";
	static final public String API_MESSAGES_GETPAYFACEPAKEAGELIST	= "messages/getpayfacepakeagelist";

	static final public String API_CHANNELTOPICS_VIEW				= "channeltopics/view";
	static final public String API_CHANNELTOPICS_GETFAVORITELIST	= "channeltopics/getfavoritelist";
	static final public String API_CHANNELTOPICS_GETHOTTESTLIST		= "channeltopics/gethottestlist";
	static final public String API_CHANNELTOPICS_RECOMMEND			= "channeltopics/recommend";
	static final public String API_CHANNELTOPICS_TOPTOPIC			= "channeltopics/toptopic";
	static final public String API_CHANNELTOPICS_INVITEHOST			= "channeltopics/invitehost";
	static final public String API_CHANNELTOPICS_TRANSPARENT		= "channeltopics/transparent";
	static final public String API_CHANNELTOPICS_ADDFAVORITE		= "channeltopics/addfavorite";
	static final public String API_CHANNELTOPICS_GEMTOPIC			= "channeltopics/gemtopic";
	static final public String API_CHANNELTOPICS_ASK				= "channeltopics/ask";
	static final public String API_CHANNELTOPICS_GETLIST			= "channeltopics/getlist";

	/**
	 * fmtopics/settop and fmtopics/usettop differ by one letter, and usettop is a leading
	 * substring of usettopic, so a prefix test on API_FMTOPICS_USETTOP matches both.
	 */
	static final public String API_FMTOPICS_ADDFAVORITE				= "fmtopics/addfavorite";
	static final public String API_FMTOPICS_CREATE					= "fmtopics/create";
	static final public String API_FMTOPICS_DELETE					= "fmtopics/delete";
	static final public String API_FMTOPICS_GETTAGLIST				= "fmtopics/gettaglist";
	static final public String API_FMTOPICS_LATEST					= "fmtopics/latest";
	static final public String API_FMTOPICS_SIMPLELATEST			= "fmtopics/simplelatest";
	static final public String API_FMTOPICS_GETLIST					= "fmtopics/getlist";
	static final public String API_FMTOPICS_VIEWTOPIC				= "fmtopics/viewtopic";
	static final public String API_FMTOPICS_UDEL					= "fmtopics/udel";
	static final public String API_FMTOPICS_URECOMMEND				= "fmtopics/urecommend";
	static final public String API_FMTOPICS_USETTOP					= "fmtopics/usettop";
	static final public String API_FMTOPICS_USETTOPIC				= "fmtopics/usettopic";
	static final public String API_FMTOPICS_UTOPICLIST				= "fmtopics/utopiclist";
	static final public String API_FMTOPICS_MARKDOWNLOAD			= "fmtopics/markdownload";
	static final public String API_FMTOPICS_SETTOP					= "fmtopics/settop";
	static final public String API_FMTOPICS_NEWLATEST				= "fmtopics/newlatest";
	static final public String API_FMTOPICS_UGETTOPICS				= "fmtopics/ugettopics";
	static final public String API_FMTOPICS_UGETLISTS				= "fmtopics/ugetlists";

	static final public String API_FMCOMMENTS_CREATE				= "fmcomments/create";
	static final public String API_FMCOMMENTS_GETATMELIST			= "fmcomments/getatmelist";
	static final public String API_FMCOMMENTS_GETLIST				= "fmcomments/getlist";
	static final public String API_FMCOMMENTS_RECOMMEND				= "fmcomments/recommend";
	static final public String API_FMCOMMENTS_SETTOP				= "fmcomments/settop";
	static final public String API_FMCOMMENTS_SETTRANSPARENT		= "fmcomments/settransparent";

	static final public String API_TMESSAGES_APPCOMMENT				= "tmessages/appcomment";
	static final public String API_TMESSAGES_GETLIST				= "tmessages/getlist";
	static final public String API_TMESSAGES_GETPEERINFO			= "tmessages/getpeerinfo";
	static final public String API_TMESSAGES_HICHAT					= "tmessages/hichat";
	static final public String API_TMESSAGES_SEND					= "tmessages/send";
	static final public String API_TMESSAGES_SPULL					= "tmessages/spull";
	static final public String API_TMESSAGES_SENDSYSTEST			= "tmessages/sendsystest";
	static final public String API_TMESSAGES_CREATEMESSAGETHREAD	= "tmessages/createmessagethread";
	static final public String API_TMESSAGES_REPORT					= "tmessages/report";
	static final public String API_TMESSAGES_THREADAVATARS			= "tmessages/threadavatars";

	static final public String API_CHANNELCOMMENTS_COMMENT			= "channelcomments/comment";
	static final public String API_CHANNELCOMMENTS_GETCOMMENTLIST	= "channelcomments/getcommentlist";
	static final public String API_CHANNELCOMMENTS_GETAUTOPLAYLIST	= "channelcomments/getautoplaylist";

	static final public String API_GROUP_CREATE						= "group/create";
	static final public String API_GROUP_BANUSER					= "group/banuser";
	static final public String API_GROUP_INVITEUSERS				= "group/inviteusers";
	static final public String API_GROUP_MEMBERS					= "group/members";
	static final public String API_GROUP_PREFERENCES				= "group/preferences";
	static final public String API_GROUP_QUIT						= "group/quit";
	static final public String API_GROUP_UPDATE						= "group/update";
	static final public String API_GROUP_UPDATEPREFERENCES			= "group/updatepreferences";
	static final public String API_GROUP_VIEW						= "group/view";

	static final public String API_CHANNELS_ADDFAVORITE				= "channels/addfavorite";
	static final public String API_CHANNELS_AGREE					= "channels/agree";
	static final public String API_CHANNELS_APPLY					= "channels/apply";
	static final public String API_CHANNELS_CHANGECHANNELINFO		= "channels/changechannelinfo";
	static final public String API_CHANNELS_CHAT					= "channels/chat";
	static final public String API_CHANNELS_CREATE					= "channels/create";
	static final public String API_CHANNELS_DUMB					= "channels/dumb";
	static final public String API_CHANNELS_GETCHANNELINFO			= "channels/getchannelinfo";
	static final public String API_CHANNELS_GETCHANNELLIST			= "channels/getchannellist";
	static final public String API_CHANNELS_GETCHATLIST				= "channels/getchatlist";
	static final public String API_CHANNELS_INVITE					= "channels/invite";
	static final public String API_CHANNELS_KICKOUT					= "channels/kickout";
	static final public String API_CHANNELS_QUIT					= "channels/quit";
	static final public String API_CHANNELS_SETCHIEFMATE			= "channels/setchiefmate";
	static final public String API_CHANNELS_SETSECONDMATE			= "channels/setsecondmate";
	static final public String API_CHANNELS_SHOWINHOME				= "channels/showinhome";
	static final public String API_CHANNELS_TRANSFER				= "channels/transfer";
	static final public String API_CHANNELS_ADDICON					= "channels/addicon";
	static final public String API_CHANNELS_DELETEICON				= "channels/deleteicon";

	static final public String API_COMMUNE_BELICHTUNG				= "commune/belichtung";
	static final public String API_COMMUNE_CREDIT					= "commune/credit";
	static final public String API_COMMUNE_GETCOMMENT				= "commune/getcomment";
	static final public String API_COMMUNE_GETCONTENT				= "commune/getcontent";
	static final public String API_COMMUNE_GETCONTENTLIST			= "commune/getcontentlist";
	static final public String API_COMMUNE_JOINSTOTAL				= "commune/joinstotal";
	static final public String API_COMMUNE_KICK						= "commune/kick";
	static final public String API_COMMUNE_MYJOINS					= "commune/myjoins";
	static final public String API_COMMUNE_RECEIVE					= "commune/receive";
	static final public String API_COMMUNE_REPORT					= "commune/report";
	static final public String API_COMMUNE_SEND						= "commune/send";
	static final public String API_COMMUNE_SENDCOMMENT				= "commune/sendcomment";
	static final public String API_COMMUNE_SHOWLIST					= "commune/showlist";
	static final public String API_COMMUNE_UPDATE					= "commune/update";
	static final public String API_COMMUNE_UPLOAD					= "commune/upload";
	static final public String API_COMMUNE_UPLOADPHOTOMULTI			= "commune/uploadphotomulti";

	static final public String API_TREEHOLE_RECOVER					= "treehole/recover";
	static final public String API_TREEHOLE_FIND					= "treehole/find";
	static final public String API_TREEHOLE_CREATE					= "treehole/create";
	static final public String API_TREEHOLE_MYINFO					= "treehole/myinfo";
	static final public String API_TREEHOLE_SENDFACE				= "treehole/sendface";
	static final public String API_TREEHOLE_GETFACELIST				= "treehole/getfacelist";
	/**
	 * This action contains an uppercase letter. The string is used exactly as written, so any
	 * case-sensitive comparison must use the same casing.
	 */
	static final public String API_TREEHOLE_GETFACELOGLIST			= "treehole/getfaceLoglist";

	static final public String API_TIPS_GETLIST						= "tips/getlist";
	static final public String API_TIPS_DEAL						= "tips/deal";
	static final public String API_TIPS_REPORT						= "tips/report";

	static final public String API_HOME_PHOTOLIST					= "home/photolist";
	static final public String API_HOME_SQUARE						= "home/square";

	static final public String API_UTAGS_GETRANDUTAGS				= "utags/getrandutags";
	static final public String API_UTAGS_GETALLGROUPS				= "utags/getallgroups";
	static final public String API_UTAGS_SAVEUTAGS					= "utags/saveutags";
	static final public String API_UTAGS_SETUTAGS					= "utags/setutags";
	static final public String API_UTAGS_GETTOPUTAGS				= "utags/gettoputags";
	static final public String API_UTAGS_GETUTAGS					= "utags/getutags";
	static final public String API_UTAGS_SETTOPUTAGS				= "utags/settoputags";
	
	static final public String API_VOICEGEMS_GETVOICEGEM			= "voicegems/getvoicegem";
	static final public String API_VOICEGEMS_RECOMMEND				= "voicegems/recommend";

	/**
	 * Some donates/ actions use underscores, as here and in ask_wish, list_celebrity, list_wishes,
	 * next_wish and generate_accesstoken. Their constant names keep the underscore between the
	 * words.
	 */
	static final public String API_DONATES_CELEBRITY_RECOMMEND		= "donates/celebrity_recommend";
	static final public String API_DONATES_MOREGISTER				= "donates/moregister";
	static final public String API_DONATES_SHARE					= "donates/share";
	static final public String API_DONATES_DONATE					= "donates/donate";
	static final public String API_DONATES_THANKSREPLY				= "donates/thanksreply";
	static final public String API_DONATES_HISTORYREPLYLIST			= "donates/historyreplylist";
	static final public String API_DONATES_HISTORYREPLYDETAIL		= "donates/historyreplydetail";
	static final public String API_DONATES_ASK_WISH					= "donates/ask_wish";
	static final public String API_DONATES_STATUS					= "donates/status";
	static final public String API_DONATES_LIST_CELEBRITY			= "donates/list_celebrity";
	static final public String API_DONATES_LIST_WISHES				= "donates/list_wishes";
	static final public String API_DONATES_HOME						= "donates/home";
	static final public String API_DONATES_APPLYITEM				= "donates/applyitem";
	static final public String API_DONATES_NEXT_WISH				= "donates/next_wish";
	/**
	 * The action keeps an uppercase D, so it differs from an all-lowercase spelling in any
	 * case-sensitive match.
	 */
	static final public String API_DONATES_LUCKDRAW					= "donates/luckDraw";
	static final public String API_DONATES_GENERATE_ACCESSTOKEN		= "donates/generate_accesstoken";

	static final public String API_MEDALS_GETURL					= "medals/geturl";

	static final public String API_RANKINGS_FM						= "rankings/fm";
	static final public String API_RANKINGS_LISTENPOWER				= "rankings/listenpower";
	static final public String API_RANKINGS_HOST					= "rankings/host";
	static final public String API_RANKINGS_IMPACTPOWER				= "rankings/impactpower";

	static final public String API_SHOPS_ALIPAYBUY					= "shops/alipaybuy";
	static final public String API_SHOPS_ALIPAYVERIFY				= "shops/alipayverify";
	static final public String API_SHOPS_BUY						= "shops/buy";
	static final public String API_SHOPS_EASOUBUY					= "shops/easoubuy";
	static final public String API_SHOPS_EASOUVERIFY				= "shops/easouverify";
	static final public String API_SHOPS_GETLIST					= "shops/getlist";

	static final public String API_GAME_GETBLOW						= "game/getblow";
	static final public String API_GAME_GETGAMELIST					= "game/getgamelist";


	/**
	 * The yes/no pairs in this class (ASK_AUTH, TOP_TYPE, FAVOURITE, AGAINST_AUTH, IS_LASTPAGE)
	 * use 0 for no and 1 for yes, so an int field left at its default 0 reads as the no value.
	 */
	static final public int ASK_AUTH_NO								= 0;
	static final public int ASK_AUTH_YES							= 1;

	/**
	 * VOICE_TYPE, AT_TYPE and JOIN_TYPE all number ask, against and comment as 1, 2 and 3. AT_TYPE
	 * adds 0 for none. VOICE_TYPE and JOIN_TYPE have no 0, so a default 0 matches none of their
	 * names.
	 */
	static final public int VOICE_TYPE_ASK							= 1;
	static final public int VOICE_TYPE_AGAINST						= 2;
	static final public int VOICE_TYPE_COMMENT						= 3;

	static final public int AT_TYPE_NONE							= 0;
	static final public int AT_TYPE_ASK								= 1;
	static final public int AT_TYPE_AGAINST							= 2;
	static final public int AT_TYPE_COMMENT							= 3;

	static final public int TOP_TYPE_NO								= 0;
	static final public int TOP_TYPE_YES							= 1;

	static final public int FAVOURITE_NONE							= 0;
	static final public int FAVOURITE_FAVOURITED					= 1;


	/**
	 * The status scale is not contiguous: 0, 1, 5, 10, 20, 25, 30, then 256 and 512.
	 * STATUS_CHECK_ASK (20) and STATUS_CHECK_AGAINST (30) carry the same numbers as
	 * JOIN_STATUS_ASK_TYPE and JOIN_STATUS_AGAINST_TYPE.
	 */
	static final public int STATUS_WAITING							= 0;
	static final public int STATUS_PROCESSING						= 1;
	static final public int STATUS_INCOMPUTING						= 5;
	static final public int STATUS_FINISHED							= 10;
	static final public int STATUS_CHECK_ASK						= 20;
	static final public int STATUS_CHECK_ASK_FAIL					= 25;
	static final public int STATUS_CHECK_AGAINST					= 30;
	/**
	 * 256 is 1 << 8 and 512 is 1 << 9. Each is a single bit above the 0 to 30 range of the
	 * statuses before it, so ORing either onto a lower status keeps the low bits intact (30 | 256
	 * = 286). Nothing in this class applies such a combination.
	 */
	static final public int STATUS_LOCKED							= 256;
	static final public int STATUS_DELETED							= 512;

	/**
	 * Refuse reasons fall into 90, a 110 to 140 run and a 210 to 230 run, each stepping by 10.
	 * None overlaps the CHECK_VOTE values (1, 2) or the CHECK_STATUS values (50, 55, 60).
	 */
	static final public int CHECK_REFUSE_TYPE_SAY_SOMETHING			= 90;		//主持宣布开始或者其他喊话
	static final public int CHECK_REFUSE_TYPE_VULGAR				= 110;		//粗俗
	static final public int CHECK_REFUSE_TYPE_OBVIOUS				= 120;		//明显立场
	static final public int CHECK_REFUSE_TYPE_NO_DEFINITE_POINT		= 130;		//观点不明确
	static final public int CHECK_REFUSE_TYPE_NO_DEFINITE_PROOF		= 140;		//依据不合理
	static final public int CHECK_REFUSE_TYPE_INPOLITE_WORD			= 210;		//使用敬语或文化词汇
	static final public int CHECK_REFUSE_TYPE_SAME_POINT			= 220;		//观点重复
	static final public int CHECK_REFUSE_TYPE_IRRELEVANT			= 230;		//不相关

	/**
	 * No vote constant is 0, so an unset int field matches neither CHECK_VOTE_YES nor
	 * CHECK_VOTE_NO.
	 */
	static final public int CHECK_VOTE_YES							= 1;		//同意了
	static final public int CHECK_VOTE_NO							= 2;		//不同意

	/**
	 * By value, FAIL (55) lies between PROCESSING (50) and PASS (60), although it is declared
	 * last. Sorting check statuses by number gives 50, 55, 60.
	 */
	static final public int CHECK_STATUS_PROCESSING					= 50;
	static final public int CHECK_STATUS_PASS						= 60;		//通过了
	static final public int CHECK_STATUS_FAIL						= 55;		//没通过

	/**
	 * Face types are declared in ascending order from 0 to 120 with uneven gaps (80, 90, 95, 100,
	 * 110, 120). FACE_TYPE_NONE is 0, which is also the default of an unset int field.
	 */
	static final public int FACE_TYPE_NONE							= 0;
	static final public int FACE_TYPE_VIP							= 80;
	static final public int FACE_TYPE_JUDGE							= 90;
	static final public int FACE_TYPE_MODERATOR						= 95;
	static final public int FACE_TYPE_GM							= 100;
	static final public int FACE_TYPE_THIRD_PARTY_CERTIFICATE		= 110;
	static final public int FACE_TYPE_OFFICIAL_CERTIFICATE			= 120;

	/**
	 * Order-by codes skip 2, with values 1, 3, 4 and 5, so 2 maps to none of these names.
	 */
	static final public int ORDERBY_TYPE_STARTTIME					= 1;
	static final public int ORDERBY_TYPE_LAST_MODIFIED				= 3;
	static final public int ORDERBY_TYPE_COMMENTS_COUNT				= 4;
	static final public int ORDERBY_TYPE_ASKER_IMPACTPOWER			= 5;

	/**
	 * These category IDs are declared out of numeric order (5, 3, 1, 4, then 5000).
	 * CATEGORY_ID_TALENTSHOW (6) sits further down among the CONTENT_TYPE constants, and 2 has no
	 * category name here.
	 */
	static final public int CATEGORY_ID_CHAT						= 5;
	static final public int CATEGORY_ID_HELP						= 3;
	static final public int CATEGORY_ID_PK							= 1;
	static final public int CATEGORY_ID_HOMEFRIEND					= 4;
	/**
	 * 5000 lies outside both the 1 to 6 category IDs and the 1001 to 1034 range below, so it
	 * equals neither.
	 */
	static final public int CATEGORY_ID_TOP							= 5000;

	/**
	 * The province-named IDs run without gaps from 1001 to 1034 in declaration order, so ID minus
	 * 1000 gives a 1-based position. For example, CATEGORY_ID_BEIJING 1001 gives 1 and
	 * CATEGORY_ID_GUANGXI 1034 gives 34.
	 */
	static final public int CATEGORY_ID_BEIJING						= 1001;
	static final public int CATEGORY_ID_TIANJING					= 1002;
	static final public int CATEGORY_ID_HEBEI						= 1003;
	static final public int CATEGORY_ID_SHANXI						= 1004;
	static final public int CATEGORY_ID_NEIMENG						= 1005;
	static final public int CATEGORY_ID_LIAONING					= 1006;
	static final public int CATEGORY_ID_JILIN						= 1007;
	static final public int CATEGORY_ID_HEILONGJIANG				= 1008;
	static final public int CATEGORY_ID_SHANGHAI					= 1009;
	static final public int CATEGORY_ID_JIANGSU						= 1010;
	static final public int CATEGORY_ID_ZHEJIANG					= 1011;
	static final public int CATEGORY_ID_ANHUI						= 1012;
	static final public int CATEGORY_ID_FUJIAN						= 1013;
	static final public int CATEGORY_ID_JIANGXI						= 1014;
	static final public int CATEGORY_ID_SHANDONG					= 1015;
	static final public int CATEGORY_ID_HENAN						= 1016;
	static final public int CATEGORY_ID_HUBEI						= 1017;
	static final public int CATEGORY_ID_HUNAN						= 1018;
	static final public int CATEGORY_ID_GUANGDONG					= 1019;
	static final public int CATEGORY_ID_HAINAN						= 1020;
	static final public int CATEGORY_ID_CHONGQING					= 1021;
	static final public int CATEGORY_ID_SICHUAN						= 1022;
	static final public int CATEGORY_ID_GUIZHOU						= 1023;
	static final public int CATEGORY_ID_YUNNAN						= 1024;
	static final public int CATEGORY_ID_XIZANG						= 1025;
	static final public int CATEGORY_ID_SHAANXI						= 1026;
	static final public int CATEGORY_ID_GANSU						= 1027;
	static final public int CATEGORY_ID_QINGHAI						= 1028;
	static final public int CATEGORY_ID_NINGXIA						= 1029;
	static final public int CATEGORY_ID_XINJIANG					= 1030;
	static final public int CATEGORY_ID_XIANGGANG					= 1031;
	static final public int CATEGORY_ID_AOMEN						= 1032;
	static final public int CATEGORY_ID_TAIWAN						= 1033;
	/**
	 * 1034 is the highest province-named ID, so an array indexed by ID minus 1001 needs 34
	 * entries, indices 0 to 33.
	 */
	static final public int CATEGORY_ID_GUANGXI						= 1034;

	/**
	 * Both FM category IDs are negative, so they never equal any positive CATEGORY_ID declared
	 * above. They are fixed literals, not computed.
	 */
	static final public int FM_CATEGORY_ID_RECOMMEND				= -1;
	static final public int FM_CATEGORY_ID_NEW						= -2;

	/**
	 * Several content types are aliases with equal values: QUESTION and NEW_QUESTION are 2,
	 * SUBJECT and NEW_SUBJECT 4, WEB_PAGE and NEW_WEB_PAGE 7, the two WEB_PAGE_EXTERNAL names 28,
	 * and SUBJECT_ALBUM and NEW_SUBJECT_ALBUM 30. Java rejects two case labels with the same value
	 * in one switch, so a switch on a content type can list only one name from each pair.
	 */
	static final public int CONTENT_TYPE_QUESTION					= 2;
	static final public int CONTENT_TYPE_NEW_QUESTION				= 2;
	static final public int CONTENT_TYPE_NEW_WEB_PAGE				= 7;
	static final public int CONTENT_TYPE_NEW_SUBJECT				= 4;
	static final public int CONTENT_TYPE_WEB_PAGE					= 7;
	static final public int CONTENT_TYPE_NEW_WEB_PAGE_EXTERNAL		= 28; //原生外链
	static final public int CONTENT_TYPE_WEB_PAGE_EXTERNAL			= 28;
	static final public int CONTENT_TYPE_SUBJECT					= 4;
	static final public int CONTENT_TYPE_SUBJECT_ALBUM_HISTORY		= 29;
	static final public int CONTENT_TYPE_SUBJECT_ALBUM				= 30;
	static final public int CONTENT_TYPE_NEW_SUBJECT_ALBUM			= 30;
	static final public int CONTENT_TYPE_GEM						= 9;
	static final public int CONTENT_TYPE_USERCENTER					= 27;
	static final public int CONTENT_TYPE_SHOP						= 12;
	static final public int CONTENT_TYPE_NEARBY_PEOPLE				= 17;
	static final public int CONTENT_TYPE_INTERVIEW					= 14;
	static final public int CONTENT_TYPE_CC							= 15;
	static final public int CONTENT_TYPE_APP						= 16;
	/**
	 * CONTENT_TYPE_APPC is 500, the largest content type here, while CONTENT_TYPE_APP is 16. The
	 * shared name stem does not link the numbers.
	 */
	static final public int CONTENT_TYPE_APPC						= 500;
	static final public int CONTENT_TYPE_RANKING					= 13;
	static final public int CONTENT_TYPE_PARTY						= 8;
	static final public int CONTENT_TYPE_TREEHOLE					= 40;
	static final public int CONTENT_TYPE_RDAIO						= 41;
	static final public int CONTENT_TYPE_FREEMARKET					= 42;
	static final public int CONTENT_TYPE_FREEMARKET_CONTENT			= 43;
	static final public int CONTENT_TYPE_MISSON_LIST				= 44;
	static final public int CONTENT_TYPE_FOLLOW_PUSH				= 151;
	static final public int CONTENT_TYPE_AD							= 11; 
	/**
	 * Despite sitting in this block, this is a CATEGORY_ID constant. Its 6 follows the 1 to 5
	 * category IDs above, and no CONTENT_TYPE here is 6.
	 */
	static final public int CATEGORY_ID_TALENTSHOW					= 6; // 才艺秀
	static final public int CONTENT_TYPE_ACTIVITY					= 22; // 活动
	/**
	 * CONTENT_TYPE_CATEGORY is 3, the same int as CATEGORY_ID_HELP. The two belong to different
	 * families, so a 3 has to be read against the field it came from.
	 */
	static final public int CONTENT_TYPE_CATEGORY					= 3;  // 家园
	static final public int CONTENT_TYPE_SUBJECT_HISTORY			= 104; //往期 点评
	/**
	 * The FM and merge content types also come in equal pairs: 121 for FM_TOPIC and NEW_FM_TOPIC,
	 * 124 for FM_INFO and NEW_FM_INFO, and 131 for MERGE and NEW_MERGE. CONTENT_TYPE_FM_LIST (123)
	 * has no alias, and 122 has no name.
	 */
	static final public int CONTENT_TYPE_FM_TOPIC					= 121;     // 发现-家园跳转
	static final public int CONTENT_TYPE_FM_LIST					= 123;     // 发现-家园跳转
	static final public int CONTENT_TYPE_FM_INFO					= 124;
	static final public int CONTENT_TYPE_NEW_FM_TOPIC				= 121;		// 家园精品帖
	static final public int CONTENT_TYPE_NEW_FM_INFO				= 124;		// 电台主页
	static final public int CONTENT_TYPE_GAME						= 161;		// 游戏中心
	static final public int CONTENT_TYPE_MERGE						= 131;		//摇擂台
	static final public int CONTENT_TYPE_NEW_MERGE					= 131;		// 同上

	/**
	 * Gold is 1 and points 2 here, while SPEC_ITEMS_POINTS is -2 and SPEC_ITEMS_GOLDS is -3.
	 * Negating a SPEC_ITEMS value therefore does not give the MONEY_TYPE: -(-3) is 3, not
	 * MONEY_TYPE_GOLD.
	 */
	static final public int MONEY_TYPE_GOLD							= 1;
	static final public int MONEY_TYPE_POINT						= 2;


	/**
	 * Three of these numbers equal VIEW_ARGUE_FROM codes of the same name: PK 11, USERCENTER 26
	 * and FM 31. The rest, 35 to 39, lie above VIEW_ARGUE_FROM's highest value of 34.
	 */
	static final public int PM_FROM_PK								= 11;
	static final public int PM_FROM_FM								= 31;
	static final public int PM_FROM_USERCENTER						= 26;
	static final public int PM_FROM_SEARCH_PHOTOWALL				= 35;
	static final public int PM_FROM_SEARCH_USERVOICE				= 36;
	static final public int PM_FROM_TOPIC							= 37;
	static final public int PM_FROM_PM								= 38;
	static final public int PM_FROM_TREEHOLE						= 39;

	/**
	 * AT_FROM codes 140 to 142 sit above the UP_FROM (108 to 119), SHARE_FROM (120 to 122) and
	 * FM_FROM (130 to 131) ranges and below PHOTO_FROM (150 to 152), so these source families
	 * share no number.
	 */
	static final public int AT_FROM_BAR								= 140;
	static final public int AT_FROM_MENU							= 141;
	static final public int AT_FROM_ATLIST							= 142;

	/**
	 * VIEW_ARGUE_FROM runs without gaps from 1 to 34 in declaration order. None is 0, so an unset
	 * int field matches no source.
	 */
	static final public int VIEW_ARGUE_FROM_FOCUS					= 1;
	static final public int VIEW_ARGUE_FROM_NEWEST					= 2;
	static final public int VIEW_ARGUE_FROM_NEAREST					= 3;
	static final public int VIEW_ARGUE_FROM_DIALECT					= 4;
	static final public int VIEW_ARGUE_FROM_HOTTEST					= 5;
	static final public int VIEW_ARGUE_FROM_GEM						= 6;
	static final public int VIEW_ARGUE_FROM_NEWBIE					= 7;
	static final public int VIEW_ARGUE_FROM_CHAT					= 8;
	static final public int VIEW_ARGUE_FROM_HELP					= 9;
	static final public int VIEW_ARGUE_FROM_SHOW					= 10;
	static final public int VIEW_ARGUE_FROM_PK						= 11;
	static final public int VIEW_ARGUE_FROM_HISTORY					= 12;
	static final public int VIEW_ARGUE_FROM_FEED					= 13;
	static final public int VIEW_ARGUE_FROM_UCFEED					= 14;
	static final public int VIEW_ARGUE_FROM_FAVORITE				= 15;
	static final public int VIEW_ARGUE_FROM_SYSMSG					= 16;
	static final public int VIEW_ARGUE_FROM_FMALL					= 17;
	static final public int VIEW_ARGUE_FROM_FMLIKED					= 18;
	static final public int VIEW_ARGUE_FROM_FMHISTORY				= 19;
	static final public int VIEW_ARGUE_FROM_PUSH					= 20;
	static final public int VIEW_ARGUE_FROM_ATME					= 21;
	static final public int VIEW_ARGUE_FROM_SEARCH					= 22;
	static final public int VIEW_ARGUE_FROM_SQUARE					= 23;
	static final public int VIEW_ARGUE_FROM_SUBJECT					= 24;
	static final public int VIEW_ARGUE_FROM_AGAINST					= 25;
	static final public int VIEW_ARGUE_FROM_USERCENTER				= 26;
	static final public int VIEW_ARGUE_FROM_COMMUNE_NEWEST			= 27;
	static final public int VIEW_ARGUE_FROM_COMMUNE_HOTTEST			= 28;
	static final public int VIEW_ARGUE_FROM_COMMUNE_SHOW			= 29;
	static final public int VIEW_ARGUE_FROM_COMMUNE					= 30;
	static final public int VIEW_ARGUE_FROM_FM						= 31;
	static final public int VIEW_ARGUE_FROM_RADIO					= 32;
	static final public int VIEW_ARGUE_FROM_REGISTER				= 33;
	static final public int VIEW_ARGUE_FROM_COMMUNE_TOP				= 34;

	/**
	 * ARGUE_LIST_FROM_SQUARE is 152, the same value as PHOTO_FROM_SQUARE. ARGUE_LIST_FROM_HOME
	 * (300) lies outside every other *_FROM range here.
	 */
	static final public int ARGUE_LIST_FROM_SQUARE					= 152;
	static final public int ARGUE_LIST_FROM_HOME					= 300;


	/**
	 * JOIN_TYPE repeats VOICE_TYPE's numbering exactly (1, 2, 3), so a single int compares equal
	 * to the matching constant in both families.
	 */
	static final public int JOIN_TYPE_ASK							= 1;
	static final public int JOIN_TYPE_AGAINST						= 2;
	static final public int JOIN_TYPE_COMMENT						= 3;

	/**
	 * 20 and 30 equal STATUS_CHECK_ASK and STATUS_CHECK_AGAINST. The challenge values 40 and 70
	 * have no STATUS_ counterpart.
	 */
	static final public int JOIN_STATUS_ASK_TYPE					= 20;
	static final public int JOIN_STATUS_AGAINST_TYPE				= 30;
	static final public int JOIN_STATUS_CHALLENGE_ASK_TYPE			= 40;
	static final public int JOIN_STATUS_CHALLENGE_AGAINST_TYPE		= 70;

	/**
	 * Message content types run 1 to 7 without gaps. 0 is unassigned, so an unset field matches
	 * none of them.
	 */
	static final public int MESSAGE_CONTENTTYPE_TEXT				= 1;
	static final public int MESSAGE_CONTENTTYPE_APP_URL				= 2;
	static final public int MESSAGE_CONTENTTYPE_IMG					= 3;
	static final public int MESSAGE_CONTENTTYPE_VOICE				= 4;
	static final public int MESSAGE_CONTENTTYPE_SMILEY				= 5;
	static final public int MESSAGE_CONTENTTYPE_JSON				= 6;
	static final public int MESSAGE_CONTENTTYPE_HTML				= 7;

	/**
	 * IN is 0, the int default, so a direction field that was never set reads as
	 * MESSAGE_DIRECTION_IN.
	 */
	static final public int MESSAGE_DIRECTION_IN					= 0;
	static final public int MESSAGE_DIRECTION_OUT					= 1;

	/**
	 * These values do not line up with PM_FROM: topic is 31 here but PM_FROM_TOPIC is 37, and
	 * treehole is 32 here but PM_FROM_TREEHOLE is 39. A value from one family cannot be passed
	 * unchanged where the other is expected.
	 */
	static final public int MESSAGE_FROM_TYPE_NORMAL				= 0;
	static final public int MESSAGE_FROM_TYPE_TOPIC					= 31;
	static final public int MESSAGE_FROM_TYPE_USERVOICE				= 1;
	static final public int MESSAGE_FROM_TYPE_TREEHOLE				= 32;
	static final public int MESSAGE_FROM_TYPE_WALL					= 20;
	static final public int MESSAGE_FROM_TYPE_SUBJECT				= 21;

	/**
	 * System message types are 1, 2, 3 and 5, and 4 has no name.
	 */
	static final public int SYSTEM_MESSAGE_TYPE_SYSTEM				= 1;
	static final public int SYSTEM_MESSAGE_TYPE_QUESTION			= 2;
	static final public int SYSTEM_MESSAGE_TYPE_CHECK				= 3;
	static final public int SYSTEM_MESSAGE_TYPE_SYSALL				= 5;

	/**
	 * Message types are grouped by hundreds (1xx through 7xx) and declared in several separate
	 * blocks rather than one sorted run. Finding a free number means checking every MESSAGE_TYPE
	 * block below; for example, 103 is unnamed between 102 and 104.
	 */
	static final public int MESSAGE_TYPE_NOTICE						= 102; 
	static final public int MESSAGE_TYPE_AGAINST					= 104; 
	static final public int MESSAGE_TYPE_WIN						= 105; 
	static final public int MESSAGE_TYPE_LOSE						= 106; 
	static final public int MESSAGE_TYPE_ATED						= 110;
	static final public int MESSAGE_TYPE_MEDAL						= 111;
	static final public int MESSAGE_TYPE_INVITE						= 201; 
	static final public int MESSAGE_TYPE_AGREE						= 202; 
	static final public int MESSAGE_TYPE_AUTOAGREE					= 204; 
	static final public int MESSAGE_TYPE_MOST_LISTENED_BY			= 230; 
	static final public int MESSAGE_TYPE_MOST_LISTENTO				= 231; 
	static final public int MESSAGE_TYPE_INVITED_INTERVIEWED		= 232; 
	static final public int MESSAGE_TYPE_FRIEND_MOST_LISTENED_BY	= 240;
	static final public int MESSAGE_TYPE_FRIEND_MOST_LISTENTO		= 241;
	static final public int MESSAGE_TYPE_FRIEND_AT_YOU				= 242;
	static final public int MESSAGE_TYPE_FRIEND_YOU_AT				= 243;
	static final public int MESSAGE_TYPE_AT_INVITE					= 244;
	static final public int MESSAGE_TYPE_AT_INVITE_ACCEPTED			= 245;
	static final public int MESSAGE_TYPE_BROADCAST_NOTICE_JUMP		= 503;
	static final public int MESSAGE_TYPE_IMPACTPOWER_TOP			= 601;
	static final public int MESSAGE_TYPE_LISTENPOWER_TOP			= 602;
	static final public int MESSAGE_TYPE_INVITECODE_AWARD			= 603;
	static final public int MESSAGE_TYPE_COMMUNE_PRESENT_OK			= 604;
	static final public int MESSAGE_TYPE_COMMUNE_SEND				= 605;
	
	/**
	 * FM message types fill 265 to 275 without gaps, though INVITE (266) is declared before APPLY
	 * (265).
	 */
	static final public int MESSAGE_TYPE_FM_INVITE					= 266;
	static final public int MESSAGE_TYPE_FM_APPLY					= 265;
	static final public int MESSAGE_TYPE_FM_BE_MEMBER				= 267;
	static final public int MESSAGE_TYPE_FM_BE_CHIEF				= 268;
	static final public int MESSAGE_TYPE_FM_INVITEE_ACCEPTED		= 269;
	static final public int MESSAGE_TYPE_FM_INVITEE_REJECTED		= 270;
	static final public int MESSAGE_TYPE_FM_MEMBER_LOST				= 271;
	static final public int MESSAGE_TYPE_FM_MEMBER_QUIT				= 272;
	static final public int MESSAGE_TYPE_FM_CHIEF_LOST				= 273;
	static final public int MESSAGE_TYPE_FM_COMMENT_TOPPED			= 274;
	static final public int MESSAGE_TYPE_FM_DISBLACK				= 275;


	/**
	 * 711 to 715 are declared with 711 last. 715 is also the value of FEED_HOME_TYPE_FMS_JOIN in a
	 * separate family.
	 */
	static final public int MESSAGE_TYPE_FM_TOPIC_RECOMMEND			= 712;
	static final public int MESSAGE_TYPE_FM_TOPIC_TOP				= 713;
	static final public int MESSAGE_TYPE_FM_TOPIC_DEL				= 714;
	static final public int MESSAGE_TYPE_FM_HOME					= 715;
	static final public int MESSAGE_TYPE_FM_COMMENT_MORE			= 711;
	
	/**
	 * 500 is also CONTENT_TYPE_APPC and MESSAGE_SUBTYPE_ATME. Which one a 500 stands for depends
	 * on the field it was read from.
	 */
	static final public int MESSAGE_TYPE_URL						= 500;

	/**
	 * Within this block, pass and fail alternate: 331 and 332 for ask, 333 and 334 for against. An
	 * odd value is a pass and an even one a fail.
	 */
	static final public int MESSAGE_TYPE_ASK_CHECK_PASS				= 331;
	static final public int MESSAGE_TYPE_ASK_CHECK_FAIL				= 332;
	static final public int MESSAGE_TYPE_AGAINST_CHECK_PASS			= 333;
	static final public int MESSAGE_TYPE_AGAINST_CHECK_FAIL			= 334;



	/**
	 * 404 and 407 are the only values in the 4xx range, and 777 is the largest MESSAGE_TYPE in the
	 * class.
	 */
	static final public int MESSAGE_TYPE_TOPIC_COMMON				= 777; 
	static final public int MESSAGE_TYPE_TOPIC_AGAINST				= 404; 
	static final public int MESSAGE_TYPE_TOPIC_OVER					= 407;



	/**
	 * MESSAGE_SUBTYPE_TITLE and MESSAGE_SUBTYPE_LOADING_PIC_UPDATE_CMD are both 1001. A subtype of
	 * 1001 equals both names, and a switch can carry only one of them as a case label.
	 */
	static final public int MESSAGE_SUBTYPE_TITLE					= 1001;

	/**
	 * CHAT (1) and NOTICE (2) are declared in reverse numeric order.
	 * MESSAGE_SUBTYPE_BROADCAST_NOTICE (3) completes the 1 to 3 run further down.
	 */
	static final public int MESSAGE_SUBTYPE_NOTICE					= 2; 
	static final public int MESSAGE_SUBTYPE_CHAT					= 1;

	/**
	 * The command subtypes run 1000 to 1003. The badge and group info commands just below use 2003
	 * and 2002, declared in reverse order.
	 */
	static final public int MESSAGE_SUBTYPE_VERSION_UPGRADE_CMD		= 1000;
	static final public int MESSAGE_SUBTYPE_LOADING_PIC_UPDATE_CMD	= 1001;
	static final public int MESSAGE_SUBTYPE_NEW_FEED_CMD			= 1002;
	static final public int MESSAGE_SUBTYPE_NEW_VBUBBLE_CMD			= 1003;

	static final public int MESSAGE_SUBTYPE_BADGE_INFO_CMD			= 2003;
	static final public int MESSAGE_SUBTYPE_GROUP_INFO_CMD			= 2002;

	/**
	 * 500 here equals MESSAGE_TYPE_URL and CONTENT_TYPE_APPC. The nearest subtypes are 501 and 505
	 * below.
	 */
	static final public int MESSAGE_SUBTYPE_ATME					= 500;

	static final public int MESSAGE_SUBTYPE_NEW_FM_TOPIC			= 501;
	static final public int MESSAGE_SUBTYPE_FM_SET_PROGRAM			= 505;

	/**
	 * The 6xx subtypes are split between this block and the alarm block. 601 NEW_FANS and 602
	 * VISITOR_COMING come later, 603 and 605 to 609 are here, and 604 has no subtype name.
	 */
	static final public int MESSAGE_SUBTYPE_NORMAL_COMMENT			= 605;
	static final public int MESSAGE_SUBTYPE_GIFT_GOT				= 603;
	static final public int MESSAGE_SUBTYPE_USERVOICE_UP			= 606;
	static final public int MESSAGE_SUBTYPE_FOLLOW_HINT				= 607;
	static final public int MESSAGE_SUBTYPE_ACHIEVEMENTS    		= 608;
	static final public int MESSAGE_SUBTYPE_WELCOME					= 609;

	/**
	 * Friend subtypes use 8201 to 8204. The invite-code pair below uses 8105 and 8106, and group
	 * subtypes use 8001 to 8013, so these three blocks do not overlap.
	 */
	static final public int MESSAGE_SUBTYPE_FRIEND_INVITE			= 8201;
	static final public int MESSAGE_SUBTYPE_FRIEND_AGREE			= 8202;
	static final public int MESSAGE_SUBTYPE_FRIEND_DECLINE			= 8203;
	static final public int MESSAGE_SUBTYPE_FRIEND_DELETE			= 8204;

	static final public int MESSAGE_SUBTYPE_INVITE_CODE_BE_FRIEND_INVITER	= 8105;
	static final public int MESSAGE_SUBTYPE_INVITE_CODE_BE_FRIEND_INVITEE	= 8106;
	/**
	 * 3 is also MESSAGE_SUBTYPE_RADIO_GIFT, and 1 is both MESSAGE_SUBTYPE_CHAT and
	 * MESSAGE_SUBTYPE_RADIO_CHAT. A switch mixing general and radio subtypes cannot name both
	 * constants for either number.
	 */
	static final public int MESSAGE_SUBTYPE_BROADCAST_NOTICE		= 3;
	
	/**
	 * Group subtypes are 8001 to 8007 and 8011 to 8013. 8008 to 8010 have no name.
	 */
	static final public int MESSAGE_SUBTYPE_GROUP_SYS_INVITE_USERS	= 8001;
	static final public int MESSAGE_SUBTYPE_GROUP_SYS_BAN_USER		= 8002;
	static final public int MESSAGE_SUBTYPE_GROUP_SYS_USER_QUIT		= 8003;
	static final public int MESSAGE_SUBTYPE_GROUP_SYS_USER_JOINED	= 8004;
	static final public int MESSAGE_SUBTYPE_GROUP_APPLY				= 8005;
	static final public int MESSAGE_SUBTYPE_GROUP_AGREE				= 8006;
	static final public int MESSAGE_SUBTYPE_GROUP_DECLINE			= 8007;
	static final public int MESSAGE_SUBTYPE_GROUP_UPDATE_NAME		= 8011;
	static final public int MESSAGE_SUBTYPE_GROUP_UPDATE_AVATAR		= 8012;
	static final public int MESSAGE_SUBTYPE_GROUP_UPDATE_INTRO		= 8013;
	/**
	 * 701 and 9000 are declared with the group block but lie outside 8001 to 8013. 701 sits
	 * between MESSAGE_SUBTYPE_MISSION (700) and MESSAGE_SUBTYPE_JUMP (702), both declared below.
	 */
	static final public int MESSAGE_SUBTYPE_GIFT					= 701;
	static final public int MESSAGE_SUBTYPE_ACT						= 9000;
	
	/**
	 * Alarm types run 0 to 3, with NORMAL at the int default 0. The four MESSAGE_SUBTYPE constants
	 * that follow belong to the subtype family despite their position, and their values of 601 to
	 * 702 do not collide with alarm types.
	 */
	static final public int MESSAGE_ALARM_TYPE_NORMAL				= 0;
	static final public int MESSAGE_ALARM_TYPE_FORCE				= 1;
	static final public int MESSAGE_ALARM_TYPE_DISPLAY				= 2;
	static final public int MESSAGE_ALARM_TYPE_PASSIVE				= 3;
	static final public int MESSAGE_SUBTYPE_VISITOR_COMING			= 602;
	static final public int MESSAGE_SUBTYPE_MISSION					= 700;
	static final public int MESSAGE_SUBTYPE_NEW_FANS				= 601;
	static final public int MESSAGE_SUBTYPE_JUMP					= 702;



	/**
	 * Resource types group by hundreds. 100 stands alone. 101 to 103 and 201 to 203 end in 1, 2
	 * and 3, as VOICE_TYPE numbers ask, against and comment. The 5xx block follows, and the FM
	 * kinds use 211, 213 and 220.
	 */
	static final public int RESOURCE_TYPE_FEED						= 100;

	static final public int RESOURCE_TYPE_QUESTION_ASK				= 101;
	static final public int RESOURCE_TYPE_QUESTION_AGAINST			= 102;
	static final public int RESOURCE_TYPE_QUESTION_COMMENT			= 103;

	static final public int RESOURCE_TYPE_TOPIC_ASK					= 201;
	static final public int RESOURCE_TYPE_TOPIC_AGAINST				= 202;
	static final public int RESOURCE_TYPE_TOPIC_COMMENT				= 203;

	/**
	 * RESOURCE_TYPE_SUBJECTPHOTO (503) and RESOURCE_TYPE_COMMUNECONTENT (504) equal
	 * FEED_TYPE_SUBJECT_PHOTO and FEED_TYPE_COMMUNE_CONTENT, so those two numbers name like-named
	 * items in both families.
	 */
	static final public int RESOURCE_TYPE_PHOTO						= 501;
	static final public int RESOURCE_TYPE_USERVOICE					= 502;
	static final public int RESOURCE_TYPE_SUBJECTPHOTO				= 503;
	static final public int RESOURCE_TYPE_COMMUNECONTENT			= 504;

	/**
	 * 212 is unassigned between FM_ASK (211) and FM_COMMENT (213), and FMS at 220 is declared
	 * before both.
	 */
	static final public int RESOURCE_TYPE_FMS						= 220;
	static final public int RESOURCE_TYPE_FM_ASK					= 211;
	static final public int RESOURCE_TYPE_FM_COMMENT				= 213;

	/**
	 * An unset int field here reads as IS_LASTPAGE_NO.
	 */
	static final public int IS_LASTPAGE_NO							= 0;
	static final public int IS_LASTPAGE_YES							= 1;

	/**
	 * 31 is also VIEW_ARGUE_FROM_FM, PM_FROM_FM and MESSAGE_FROM_TYPE_TOPIC. Among content types
	 * it falls between CONTENT_TYPE_SUBJECT_ALBUM (30) and CONTENT_TYPE_TREEHOLE (40).
	 */
	static final public int CONTENT_TYPE_PREFFERENCE				= 31;
	
	/**
	 * Feed types occupy 503 to 504, 601 to 613, 620 to 625 and 701 to 711. 614 to 619 have no
	 * name.
	 */
	static final public int FEED_TYPE_SUBJECT_PHOTO 		= 503;
	/**
	 * 601 to 613 run without gaps. Ten FEED_HOME_TYPE constants below refer to these fields, so
	 * they pick up any change made here when the class is recompiled.
	 */
	static final public int FEED_TYPE_ASK 					= 601;
	static final public int FEED_TYPE_AGAINST 				= 602;
	static final public int FEED_TYPE_COMMENT 				= 603;
	static final public int FEED_TYPE_TOP 					= 604;
	static final public int FEED_TYPE_BIG_SHOW 				= 605;
	static final public int FEED_TYPE_UPLOAD_NEW_PIC 		= 606;
	static final public int FEED_TYPE_VOICENAME 			= 607;
	static final public int FEED_TYPE_FM_CREATE 			= 608;
	static final public int FEED_TYPE_FM_HOST 				= 609;
	static final public int FEED_TYPE_COUNTRY_ARGUE 		= 610;
	static final public int FEED_TYPE_FM_ASK 				= 611;
	static final public int FEED_TYPE_UP_PIC 				= 612;
	static final public int FEED_TYPE_UPLOAD_NEW_PIC_MULTI 	= 613;
	/**
	 * 620 to 625 are consecutive. FEED_TYPE_COMMUNE_CONTENT (504) is declared after them, though
	 * its value sits next to FEED_TYPE_SUBJECT_PHOTO's 503.
	 */
	static final public int FEED_TYPE_RADIO_START 			= 620;
	static final public int FEED_TYPE_RADIO_CATCH_SEAT		= 621;
	static final public int FEED_TYPE_RADIO_GIFT 			= 622;
	static final public int FEED_TYPE_COMMUNE_UPLOAD 		= 623;
	static final public int FEED_TYPE_COMMUNE_PRESENT_OK 	= 624;
	static final public int FEED_TYPE_COMMUNE_RECEIVE_OK	= 625;
	static final public int FEED_TYPE_COMMUNE_CONTENT		= 504;
	/**
	 * 701 to 711 run without gaps. FEED_TYPE_PHOTO_UP (704) and FEED_TYPE_PHOTO_UP_FEEDS (711) are
	 * distinct values despite their similar names.
	 */
	static final public int FEED_TYPE_ACTIVITY				= 701;
	static final public int FEED_TYPE_BUY_VIP5				= 702;
	static final public int FEED_TYPE_GOT_GOLD_ITEM			= 703;
	static final public int FEED_TYPE_PHOTO_UP				= 704;
	static final public int FEED_TYPE_PERSONAL_VOICE_UP		= 705;
	static final public int FEED_TYPE_VOICE_UP				= 706;
	static final public int FEED_TYPE_GOT_MEDAL				= 707;
	static final public int FEED_TYPE_MEDAL_UPGRADED		= 708;
	static final public int FEED_TYPE_FANS_NUMBER_REACHED	= 709;
	static final public int FEED_TYPE_PK_FINISH				= 710;
	static final public int FEED_TYPE_PHOTO_UP_FEEDS		= 711;

	/**
	 * Kinds step by 5 (0, 5, 10), with KIND_NORMAL at the int default 0.
	 */
	static final public int KIND_NORMAL 					= 0;
	static final public int KIND_HOST	   					= 5;
	static final public int KIND_GM 						= 10;
	
	/**
	 * Member types run 0 to 3. TEMP_CHIEF is 3, not CHIEF's 1, so an equality test against
	 * FM_MEMBER_TYPE_CHIEF does not match a temporary chief.
	 */
	static final public int FM_MEMBER_TYPE_NONE 	= 0;
	static final public int FM_MEMBER_TYPE_CHIEF 	= 1;
	static final public int FM_MEMBER_TYPE_HOST 	= 2;
	static final public int FM_MEMBER_TYPE_TEMP_CHIEF 	= 3;
	
	/**
	 * Radio subtypes use 1, 3 and 6 to 23, and 2, 4 and 5 have no radio name. The values are small
	 * enough to overlap the general MESSAGE_SUBTYPE values 1 to 3.
	 */
	static final public int MESSAGE_SUBTYPE_RADIO_CHAT 					= 1;
	static final public int MESSAGE_SUBTYPE_RADIO_GIFT 					= 3;
	static final public int MESSAGE_SUBTYPE_RADIO_BACK_POSITION_START 	= 6;
	static final public int MESSAGE_SUBTYPE_RADIO_BACK_POSITION_STOP 	= 7;
	static final public int MESSAGE_SUBTYPE_RADIO_BACK_POSITION_GET 	= 8;
	static final public int MESSAGE_SUBTYPE_RADIO_BACK_ANSWER_START 	= 9;
	static final public int MESSAGE_SUBTYPE_RADIO_BACK_ANSWER_STOP 		= 10;
	static final public int MESSAGE_SUBTYPE_RADIO_BACK_TICK_ONE 		= 11;
	static final public int MESSAGE_SUBTYPE_RADIO_BACK_APPOINT_POSITION = 12;
	static final public int MESSAGE_SUBTYPE_RADIO_ANSWER_SUCCESS 		= 13;
	static final public int MESSAGE_SUBTYPE_RADIO_GOLD_MASTER 			= 14;
	static final public int MESSAGE_SUBTYPE_RADIO_PRIVILEGE_UPDATE	 	= 15;
	static final public int MESSAGE_SUBTYPE_RADIO_SPECIAL_PRIVILEGE_IN 	= 16;
	static final public int MESSAGE_SUBTYPE_RADIO_ADVERTISE_IN 			= 17;
	static final public int MESSAGE_SUBTYPE_RADIO_PROGRAM_END 			= 18;
	static final public int MESSAGE_SUBTYPE_RADIO_PROGRAM_PUSH 			= 19;
	static final public int MESSAGE_SUBTYPE_RADIO_WIN 					= 20;
	static final public int MESSAGE_SUBTYPE_RADIO_HOT_UPDATE 			= 21;
	static final public int MESSAGE_SUBTYPE_RADIO_PROGRAM_START 		= 22;
	static final public int MESSAGE_SUBTYPE_RADIO_ANSWER 				= 23;
	
	/**
	 * PHOTO_FROM covers 150 to 152: WALL is 150, FEED 151 and SQUARE 152, though FEED is declared
	 * last. 151 is also CONTENT_TYPE_FOLLOW_PUSH.
	 */
	static final public int PHOTO_FROM_WALL					= 150;
	static final public int PHOTO_FROM_SQUARE					= 152;
	static final public int PHOTO_FROM_FEED						= 151;

	/**
	 * Report types are multiples of 10 from 10 to 100, declared out of order. 90 has no name, and
	 * OTHERS (60) and ARGUE (80) are declared after VOICESIGN (100).
	 */
	static final public int REPORT_TYPE_PERSONAL_ATTACK			= 10;                   //人身攻击
	static final public int REPORT_TYPE_SENSITIVE_INFORMATION	= 20;                   //政敏信息
	static final public int REPORT_TYPE_MALICIOUS_HARASSMENT	= 30;                   //恶意骚扰
	static final public int REPORT_TYPE_PORNOGRAPHY				= 40;                   //色情低俗
	static final public int REPORT_TYPE_EMPTY_VOICE				= 50;                   //无语音内容
	static final public int REPORT_TYPE_NICKNAME				= 70;                   //昵称违规
	static final public int REPORT_TYPE_VOICESIGN				= 100;                   //语音签名违规
	static final public int REPORT_TYPE_OTHERS					= 60;                   //其他
	static final public int REPORT_TYPE_ARGUE					= 80;

	/**
	 * Event types step by 10 from 10 to 140. The 40 slot is filled by EVENT_TYPE_ACTIVITY, which
	 * is declared last.
	 */
	public static final int EVENT_TYPE_LOGIN 				= 10;
	public static final int EVENT_TYPE_TOP 					= 20;
	public static final int EVENT_TYPE_VOICEGEM 			= 30;
	public static final int EVENT_TYPE_JOIN 				= 50;
	public static final int EVENT_TYPE_WIN 					= 60;
	public static final int EVENT_TYPE_INTERVIEW_OVER 		= 70;
	public static final int EVENT_TYPE_GIFT 				= 80;
	public static final int EVENT_TYPE_BE_JUDGE 			= 90;
	public static final int EVENT_TYPE_BE_RECOMMENDER 		= 100;
	public static final int EVENT_TYPE_ASK_QUALIFIED 		= 110;
	public static final int EVENT_TYPE_BE_GEM_JUDGE 		= 120;
	public static final int EVENT_TYPE_BE_GEM_RECOMMENDER	= 130;
	public static final int EVENT_TYPE_PROFILE_OK 			= 140;
	public static final int EVENT_TYPE_ACTIVITY				= 40;

	/**
	 * ANSWER_NONE is -1 while 0 is ANSWER_SIDE0, so an unset int field reads as side 0 rather than
	 * no answer. Representing no answer needs -1 stored explicitly.
	 */
	public static final int ANSWER_NONE 		= -1;
	public static final int ANSWER_SIDE0 		= 0;
	public static final int ANSWER_SIDE1 		= 1;

	/**
	 * PLUGIN_TYPE_NONE is 0, the int default, and the only plugin kind is 1.
	 */
	static final public int PLUGIN_TYPE_NONE 					= 0;
	static final public int PLUGIN_TYPE_VOTE_RADIO 				= 1;
	
	static final public int AGAINST_AUTH_NO 					= 0;
	static final public int AGAINST_AUTH_YES 					= 1;

	/**
	 * Tip types spread over 100 to 251 and are declared in three places. QUESTION and PHOTO are
	 * here, COMMUNE 240 and 241 follow, and USER, SUBJECTPHOTO, TREEHOLE and RADIO sit near the
	 * end of the class.
	 */
	public static final int TIP_TYPE_QUESTION 					= 100;
	public static final int TIP_TYPE_PHOTO 						= 200;
	/**
	 * Image 1 and voice 2 match FILE_TYPE_IMAGE and FILE_TYPE_VOICE, but not FILE_UPLOAD_TYPE,
	 * where voice is 1.
	 */
	public static final int TIP_SUB_TYPE_IMAGE 					= 1;
	public static final int TIP_SUB_TYPE_VOICE 					= 2;
	public static final int TIP_TYPE_COMMUNE_SENTBY				= 240;
	public static final int TIP_TYPE_COMMUNE_RECIEVER			= 241;

	/**
	 * Deal types are 1 and 2 with no 0, so an unset field is neither cover nor ignore.
	 */
	public static final int TIP_DEAL_TYPE_COVER					= 1;
	public static final int TIP_DEAL_TYPE_IGNORE				= 2;

	/**
	 * VIP types are 0, 1 and 5, not a contiguous range. VCOLOR uses another scale (VCOLOR_VIP1 30,
	 * VCOLOR_VIP5 40), so a VIP type cannot stand in for a color value.
	 */
	public static final int VIP_TYPE_VIP0						= 0;
	public static final int VIP_TYPE_VIP1						= 1;
	public static final int VIP_TYPE_VIP5						= 5;

	/**
	 * Detail values 1 to 3 overlap VIP_TYPE_VIP1's number at 1, so a detail value has to be read
	 * from its own field.
	 */
	public static final int VIP_DETAIL_VIP51					= 1;
	public static final int VIP_DETAIL_VIP52					= 2;
	public static final int VIP_DETAIL_VIP53					= 3;
	
	/**
	 * Medal sources use 100 to 103. 100 also appears as EVENT_TYPE_BE_RECOMMENDER,
	 * REPORT_TYPE_VOICESIGN and RESOURCE_TYPE_FEED in other families.
	 */
	public static final int VIEW_MEDAL_FROM_AVATAR				= 100;
	public static final int VIEW_MEDAL_FROM_USERCENTER			= 101;
	public static final int VIEW_MEDAL_FROM_SYSMSG				= 102;
	public static final int VIEW_MEDAL_FROM_PUSH				= 103;
	
	/**
	 * VOICE_FROM_PM is 0, the int default, and the two SR sources are 1 and 2. These do not match
	 * MESSAGE_FROM_TYPE, where topic is 31 and treehole 32.
	 */
	public static final int VOICE_FROM_PM						= 0;
	public static final int VOICE_FROM_SR_TOPIC					= 1;
	public static final int VOICE_FROM_SR_TREEHOLE				= 2;
	
	/**
	 * UP_FROM values cover 108 to 119 except 113 and are declared out of order. SHARE_FROM
	 * continues directly at 120.
	 */
	public static final int UP_FROM_TRIGGERLIST					= 117;
	public static final int UP_FROM_USERVOICE						= 114;
	public static final int UP_FROM_PHOTO							= 112;
	public static final int UP_FROM_FEED							= 111;
	public static final int UP_FROM_VIEW							= 110;
	public static final int UP_FROM_GEM								= 109;
	public static final int UP_FROM_NEWEST							= 108;
	public static final int UP_FROM_SEARCH_USERVOICE				= 115;
	public static final int UP_FROM_FEEDOUT							= 116;
	public static final int UP_FROM_NEARBY							= 118;
	public static final int UP_FROM_NEWBIE							= 119;
	
	/**
	 * 120 to 122 follow UP_FROM's highest value, 119, with no overlap.
	 */
	public static final int SHARE_FROM_VIEW							= 120;
	public static final int SHARE_FROM_FEED							= 121;
	public static final int SHARE_FROM_ASK							= 122;

	/**
	 * Share types 10 to 12 form a separate family from the SHARE_FROM codes 120 to 122, despite
	 * the shared prefix.
	 */
	public static final int SHARE_TYPE_TIMEMACHINE					= 10;
	public static final int SHARE_TYPE_RECORDER						= 11;
	public static final int SHARE_TYPE_LUCKY						= 12;
	
	//检索类型接口，为检索接口里恢复检索的类型参数
	static final public int QUESTION_TYPE_QUESTION_AREA				= 1;
	/**
	 * Search types are declared out of numeric order and leave gaps. Sorted, with the area value 1
	 * above included, they are 1, 2, 6, 19, 20, 21, 25, 26, 28, 30, 40, 50, 60, 70.
	 */
	static final public int QUESTION_TYPE_TOPIC_AREA				= 2;
	static final public int QUESTION_TYPE_PHOTO_SUBJECT_AREA		= 6;
	static final public int QUESTION_TYPE_VOICE_SIGN_TYPE			= 70;
	static final public int QUESTION_TYPE_PIC_TYPE					= 60;
	static final public int QUESTION_TYPE_ACTIVITY_TYPE				= 40;
	static final public int QUESTION_TYPE_ACTIVITY_STAR_SHARE		= 50;
	static final public int QUESTION_TYPE_WISH_TYPE					= 30;
	static final public int QUESTION_TYPE_RADIO_TYPE				= 25;
	static final public int QUESTION_TYPE_COMMUNE_TYPE				= 26;
	static final public int QUESTION_TYPE_FM_AREA					= 21;
	static final public int QUESTION_TYPE_ALL_AREA					= 19;
	static final public int QUESTION_TYPE_CHANNEL_AREA				= 20;
	static final public int QUESTION_TYPE_INVITECODE_AREA			= 28;

	//新检索类型
	static final public int FILTER_TYPE_ALL = 0;
	/**
	 * FILTER_TYPE values 1 to 4 follow FILTER_TYPE_ALL (0), so an unset int field reads as
	 * FILTER_TYPE_ALL.
	 */
	static final public int FILTER_TYPE_MY_AA_QUESTION = 1;
	static final public int FILTER_TYPE_MY_JOIN_QUESTION = 2;
	static final public int FILTER_TYPE_FRIEND_AA_QUESTION = 3;
	static final public int FILTER_TYPE_MY_JOINED_FM = 4;

	/**
	 * Each group thread kind is THREAD_TYPE_GROUP_BASE plus a multiple of 10, so 210, 220, 230 and
	 * 240 are 200 plus 10, 20, 30 and 40. Private is 0 and the two public kinds are 110 and 120.
	 */
	static final public int THREAD_TYPE_PRIVATE 		= 0;        //用户间私信
	static final public int THREAD_TYPE_PUB_SYS 		= 110;      //公共号-系统
	static final public int THREAD_TYPE_PUB_PUB 		= 120;      //公共号-公共
	static final public int THREAD_TYPE_GROUP_BASE 		= 200;      //群组基类型
	static final public int THREAD_TYPE_GROUP_NORMAL 	= 210;      //群组普通
	static final public int THREAD_TYPE_GROUP_TEMP 		= 220;      //群组临时
	static final public int THREAD_TYPE_GROUP_CLASS 	= 230;      //群组课程
	static final public int THREAD_TYPE_GROUP_CHANNEL 	= 240;      //频道

	/**
	 * Thread message types are 1 to 4 plus 11 and 12. 5 to 10 have no name.
	 */
	static final public int TMESSAGE_TYPE_SYS			= 1;
	static final public int TMESSAGE_TYPE_GROUP			= 2;
	static final public int TMESSAGE_TYPE_PUBLIC		= 3;
	static final public int TMESSAGE_TYPE_PRIVATE		= 4;
	static final public int TMESSAGE_TYPE_ATME			= 11;
	static final public int TMESSAGE_TYPE_SANON			= 12;

	/**
	 * By name, the stranger types pair TPASK 1 with IN_TPASK 10 and TREEHOLE 2 with IN_TREEHOLE
	 * 12. The offsets (9 and 10) differ, so an IN_ value cannot be computed from its base value.
	 */
	static final public int TMESSAGE_STRANGER_TYPE_NORMAL		= 0;
	static final public int TMESSAGE_STRANGER_TYPE_TPASK		= 1;
	static final public int TMESSAGE_STRANGER_TYPE_TREEHOLE		= 2;
	static final public int TMESSAGE_STRANGER_TYPE_IN_TPASK		= 10;
	static final public int TMESSAGE_STRANGER_TYPE_IN_TREEHOLE	= 12;

	/**
	 * GROUP_TYPE_NORMAL is 1, a different number from THREAD_TYPE_GROUP_NORMAL (210) despite the
	 * similar name.
	 */
	static final public int GROUP_TYPE_NORMAL 			= 1;        // 群组-普通

	/**
	 * Avatar types run 1 to 3 with no 0, so an unset field matches none of them.
	 */
	static final public int AVATAR_TYPE_USER			= 1;
	static final public int AVATAR_TYPE_PUB				= 2;
	static final public int AVATAR_TYPE_GROUP			= 3;

	/**
	 * Because GENDER_FEMALE is 0, an unset int gender field reads as female. Unknown has to be
	 * stored explicitly as 2.
	 */
	static final public int GENDER_FEMALE 	= 0;//女
	static final public int GENDER_MALE 	= 1;//男
	static final public int GENDER_UNKONWN 	= 2;//未知

	/**
	 * Offline is 0, the int default.
	 */
	static final public int ONLINE_STATUS_OFFLINE		= 0;
	static final public int ONLINE_STATUS_ONLINE		= 1;
	
	/**
	 * Each of these ten is a constant expression naming a FEED_TYPE field, so it stays a
	 * compile-time constant usable as a case label and equals its source. For example,
	 * FEED_HOME_TYPE_ASK is 601, FEED_HOME_TYPE_FMS_CREATE is 608 and
	 * FEED_HOME_TYPE_UPLOAD_NEW_PIC_MULTI is 613.
	 */
	public static final int FEED_HOME_TYPE_ASK						= FEED_TYPE_ASK;
	public static final int FEED_HOME_TYPE_AGAINST					= FEED_TYPE_AGAINST;
	public static final int FEED_HOME_TYPE_COMMENT 					= FEED_TYPE_COMMENT;
	public static final int FEED_HOME_TYPE_TOP						= FEED_TYPE_TOP;
	public static final int FEED_HOME_TYPE_UPLOAD_NEW_PIC			= FEED_TYPE_UPLOAD_NEW_PIC;
	public static final int FEED_HOME_TYPE_VOICENAME				= FEED_TYPE_VOICENAME;
	public static final int FEED_HOME_TYPE_FMS_CREATE				= FEED_TYPE_FM_CREATE;
	public static final int FEED_HOME_TYPE_FMS_BE_HOST				= FEED_TYPE_FM_HOST;
	public static final int FEED_HOME_TYPE_FM_ASK					= FEED_TYPE_FM_ASK;
	public static final int FEED_HOME_TYPE_UPLOAD_NEW_PIC_MULTI		= FEED_TYPE_UPLOAD_NEW_PIC_MULTI;
	/**
	 * 715 to 717 are literals, not FEED_TYPE references. 715 also equals MESSAGE_TYPE_FM_HOME in
	 * the message family.
	 */
	public static final int FEED_HOME_TYPE_FMS_JOIN					= 715;
	public static final int FEED_HOME_TYPE_FMS_TOPIC_SET_PROGRAM 	= 716; 
	public static final int FEED_HOME_TYPE_FMS_TOPIC_RECOMMENDED 	= 717;
	/**
	 * Four of these shared kinds are 1000 above a FEED_TYPE value: 1606 = 1000 + 606
	 * (FEED_TYPE_UPLOAD_NEW_PIC), 1607 = 1000 + 607, 1608 = 1000 + 608 and 1611 = 1000 + 611.
	 * FEED_HOME_TYPE_TOPIC_SHARED (1201) does not follow that offset. All are literals, so
	 * changing a FEED_TYPE leaves them as they are.
	 */
	public static final int FEED_HOME_TYPE_PIC_SHARED 			= 1606;  
	public static final int FEED_HOME_TYPE_VOICENAME_SHARED 	= 1607;  
	public static final int FEED_HOME_TYPE_FMS_SHARED 			= 1608; 
	public static final int FEED_HOME_TYPE_FM_SHARED 			= 1611; 
	public static final int FEED_HOME_TYPE_TOPIC_SHARED 		= 1201; 

	/**
	 * Feedback statuses 0 and 1 match STATUS_WAITING and STATUS_PROCESSING, but finished is 2 here
	 * and 10 in STATUS_FINISHED, so the two families are not interchangeable.
	 */
	public static final int FEEDBACK_STATUS_WAITING				= 0;
	public static final int FEEDBACK_STATUS_PROCESSING			= 1;
	public static final int FEEDBACK_STATUS_FINISHED			= 2;

	/**
	 * Feedback types step by 10 from 10 to 70, with no 0.
	 */
	public static final int FEEDBACK_TYPE_COMPLAINT				= 10;
	public static final int FEEDBACK_TYPE_ILLEGAL_PICTURE		= 20;
	public static final int FEEDBACK_TYPE_BUG					= 30;
	public static final int FEEDBACK_TYPE_QUESTION				= 40;
	public static final int FEEDBACK_TYPE_SUGGESTION			= 50;
	public static final int FEEDBACK_TYPE_OTHER					= 60;
	public static final int FEEDBACK_TYPE_PRIVATE_MESSAGE		= 70;

	public static final int APP_COMMENT_TYPE_ADVISE				= 1;
	public static final int APP_COMMENT_TYPE_NEGATIVE			= 2;

	/**
	 * Dump types are 1 and 3, and 2 has no name.
	 */
	public static final int DUMP_TYPE_COREDUMP					= 1;
	public static final int DUMP_TYPE_SOCKET					= 3;

	/**
	 * Voice is 2 here but 1 in FILE_UPLOAD_TYPE_VOICE. A FILE_TYPE value passed as an upload type
	 * therefore names a different kind: FILE_TYPE_IMAGE (1) read as an upload type is
	 * FILE_UPLOAD_TYPE_VOICE.
	 */
	public static final int FILE_TYPE_IMAGE						= 1;
	public static final int FILE_TYPE_VOICE						= 2;

	/**
	 * By name, upload types 2 to 5 are image kinds. 0 is NORMAL, the int default.
	 */
	public static final int FILE_UPLOAD_TYPE_NORMAL				= 0;
	public static final int FILE_UPLOAD_TYPE_VOICE				= 1;
	public static final int FILE_UPLOAD_TYPE_IMAGE_AVATAR		= 2;
	public static final int FILE_UPLOAD_TYPE_IMAGE_BOARD		= 3;
	public static final int FILE_UPLOAD_TYPE_IMAGE_BGIMG		= 4;
	public static final int FILE_UPLOAD_TYPE_IMAGE_MESSAGE		= 5;

	/**
	 * Mission statuses run 0 to 3, with NOTASK at the int default 0.
	 */
	public static final int MISSION_STATUS_NOTASK				= 0;
	public static final int MISSION_STATUS_NEWTASK				= 1;
	public static final int MISSION_STATUS_PROCTASK				= 2;
	public static final int MISSION_STATUS_AWARDTASK			= 3;

	/**
	 * Mission types 1 to 7 are consecutive and all carry the SKIN1 prefix. None is 0.
	 */
	public static final int MISSION_TYPE_SKIN1_USERINFO			= 1;
	public static final int MISSION_TYPE_SKIN1_PHOTOWALL		= 2;
	public static final int MISSION_TYPE_SKIN1_VOICESIGN		= 3;
	public static final int MISSION_TYPE_SKIN1_AGAINST			= 4;
	public static final int MISSION_TYPE_SKIN1_SAGAINST			= 5;
	public static final int MISSION_TYPE_SKIN1_SHARE			= 6;
	public static final int MISSION_TYPE_SKIN1_TOP				= 7;

	/**
	 * Among the source codes, 130 and 131 sit between SHARE_FROM (120 to 122) and AT_FROM (140 to
	 * 142). 131 also equals CONTENT_TYPE_MERGE in another family.
	 */
	public static final int FM_FROM_BAR 	= 130;//发现-广场-大红蓝: 电台入口
	public static final int FM_FROM_MENU 	= 131;//发现-广场-电台: 电台入口
	
	public static final int ITEM_TYPE_FUNCTION 	= 1;//功能类
	public static final int ITEM_TYPE_CLAP 		= 2;//敬类
	
	/**
	 * Sub types are 5 and 10, so they never equal the ITEM_TYPE values 1 and 2.
	 */
	public static final int ITEM_SUB_TYPE_EXPLODE = 5;
	public static final int ITEM_SUB_TYPE_BIND = 10;

	/**
	 * Business types run 1 to 4, with no 0.
	 */
	public static final int ITEM_BIZ_TYPE_BUY = 1;
	public static final int ITEM_BIZ_TYPE_DONATE = 2;
	public static final int ITEM_BIZ_TYPE_LOTTERY = 3;
	public static final int ITEM_BIZ_TYPE_JUDGE_LOTTERY = 4;

	/**
	 * NONE is 0, the int default, so a buy type that was never set reads as ITEM_BUY_TYPE_NONE.
	 */
	public static final int ITEM_BUY_TYPE_NONE = 0;
	public static final int ITEM_BUY_TYPE_DUIBA = 1;
	
	/**
	 * Color values are 0, 30, 40, 50 and 200. VCOLOR_VIP5_SPECIAL (50) is separate from
	 * VCOLOR_VIP5 (40), so an equality test against VCOLOR_VIP5 does not match it.
	 */
	static final public int  VCOLOR_NORMAL	= 0;
	static final public int  VCOLOR_VIP1	= 30;
	static final public int  VCOLOR_VIP5	= 40;
	static final public int  VCOLOR_VIP5_SPECIAL	= 50;
	static final public int  VCOLOR_SNAKE	= 200;


	/**
	 * Golden is 1 and red 2, with no 0.
	 */
	public static final int COLOR_TYPE_GOLDEN 	= 1;
	public static final int COLOR_TYPE_RED 		= 2;
	
	/**
	 * AD_FROM values are declared out of order: slide 1, find 2, message 3.
	 */
	public static final int AD_FROM_FIND = 2;
	public static final int AD_FROM_MESSAGE = 3;
	public static final int AD_FROM_SLIDE = 1;
	
	public static final int ADS_TYPE_SOFTWARE_FEATURE 	= 1;
	public static final int ADS_TYPE_COMMERCIAL_AD 		= 2;
	
	/**
	 * AGAINST is 0 and ASK is 1, unlike VOICE_TYPE, where against is 2. The undecided value is 5,
	 * so an unset int reads as WIN_SIDE_AGAINST rather than undecided.
	 */
	public static final int WIN_SIDE_NONE 		= 5;    //未定
	public static final int WIN_SIDE_AGAINST 	= 0;
	public static final int WIN_SIDE_ASK 		= 1;
	
	/**
	 * General FM sources run without gaps from 200 to 206. They lie above every other *_FROM
	 * family except ARGUE_LIST_FROM_HOME (300).
	 */
	public static final int GENERAL_FM_FROM_FM					= 200;//通用家园
	public static final int GENERAL_FM_FROM_DOWNLOAD			= 201;
	public static final int GENERAL_FM_FROM_NEWEST				= 202;//最热，最新
	public static final int GENERAL_FM_FROM_FAVORITE			= 203;//我的喜欢
	public static final int GENERAL_FM_FROM_JOIN				= 204;//我加入的
	public static final int GENERAL_FM_FROM_LIKE				= 205;//喜欢的
	public static final int GENERAL_FM_FROM_TAG					= 206;//标签
	
	/**
	 * Channel roles are 10, 20, 30 and 50, with non-member at 0, the int default. 40 is
	 * unassigned.
	 */
	public static final int CHANNEL_MEMBER_TYPE_ROLE_MASTER 			= 10;
	public static final int CHANNEL_MEMBER_TYPE_ROLE_CHIEF_MATE 		= 20;	
	public static final int CHANNEL_MEMBER_TYPE_ROLE_SECOND_MATE 		= 30;
	public static final int CHANNEL_MEMBER_TYPE_ROLE_GENERAL 			= 50;
	public static final int CHANNEL_MEMBER_TYPE_ROLE_NONMEMBER 			= 0;
	
	/**
	 * Group roles use -1 for not a member, so 0 is a real role (GROUP_ROLE_MEMBER) and an unset
	 * int field reads as a member. This is the opposite of CHANNEL_MEMBER_TYPE_ROLE_NONMEMBER,
	 * which is 0.
	 */
	public static final int GROUP_ROLE_MEMBER = 0;
	public static final int GROUP_ROLE_NOTMEMBER = -1;
	public static final int GROUP_ROLE_ADMIN = 5;
	public static final int GROUP_ROLE_MONITOR = 9;
	
	/**
	 * 251 is declared apart from the other tip types and lies above TIP_TYPE_COMMUNE_RECIEVER
	 * (241).
	 */
	public static final int TIP_TYPE_USER = 251;
	
	/**
	 * 210, 220 and 230 fill the tens between TIP_TYPE_PHOTO (200) and TIP_TYPE_COMMUNE_SENTBY
	 * (240).
	 */
	public static final int TIP_TYPE_SUBJECTPHOTO = 210;
	public static final int TIP_TYPE_TREEHOLE = 220;
	public static final int TIP_TYPE_RADIO = 230;
	
	/**
	 * These values are negative and descend -1, -2, -3, so none equals a MONEY_TYPE value (1, 2).
	 */
	public static final int SPEC_ITEMS_POWERS 	= -1;            //功力
	public static final int SPEC_ITEMS_POINTS 	= -2;            //积分
	public static final int SPEC_ITEMS_GOLDS 	= -3;            //金币
	
	/**
	 * STRANGER is 0, the int default, so an unset relation reads as stranger. SELF (2) differs
	 * from FRIEND (1), so an equality test for FRIEND_RELATION_FRIEND excludes SELF.
	 */
	public static final int FRIEND_RELATION_STRANGER 	= 0;    	//非好友
	public static final int FRIEND_RELATION_FRIEND 		= 1;		//好友
	public static final int FRIEND_RELATION_SELF 		= 2;		//自己
	
	/************************ 系统账号 ******************************/
	
	/*最大系统账号*/
	static final public int SYS_ACCOUNTS_MAX_RESERVED_ACCOUNTID			= 1000;
	/*最大系统服务账号*/
	static final public int SYS_ACCOUNTS_SYS_MAX_ACCOUNTID			= 100;
	/*系统消息账号*/
	static final public int SYS_ACCOUNTS_SYS_MESSAGE_ACCOUNT		= 2;
	/*系统命令账号*/
	static final public int SYS_ACCOUNTS_SYS_CMD_ACCOUNT			= 3;
	/*公告发布帐号  Broadcast   */
	static final public int SYS_ACCOUNTS_SYS_ANNOUNCE_PUBLISHER		= 4;
	/*微活动发布帐号*/
	static final public int SYS_ACCOUNTS_SYS_ACTIVITY_PUBLISHER		= 5;
	/* 发现流发现列表&新版发现更新公告通知专用号*/
	static final public int SYS_ACCOUNTS_SYS_POST_UPDATE_NOTIFY			= 6;
	/*发现协约，个人中心里的小秘书   SNS相关*/
	static final public int SYS_ACCOUNTS_SYS_SNS_UPDATE_NOTIFY			= 7;
	/*小秘书*/
	static final public int SYS_ACCOUNTS_SYS_HELPER				= 8;
	/*官方编辑帐号*/
	static final public int SYS_ACCOUNTS_SYS_EDITOR_ACCOUNT		= 60;
	/*系统服务号*/
	static final public int SYS_ACCOUNTS_SYS_SERVICES				= 201;
}
