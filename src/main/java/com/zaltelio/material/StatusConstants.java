/*
 * Holds string constants for status event names, six-digit result codes, Chinese result messages
 * and snake_case key names, grouped by stage under the Chinese section comments, plus six
 * binary-digit strings at the end. No method is declared. Every member is a static field, and all
 * but the last six are final. The leading digits of a numeric code mark its family, for example
 * "100" in the launch group and "200" in the request group. Several groups mix families, so the
 * value, not the position or the name, decides where a code belongs.
 */
package com.zaltelio.material;

/**
 * Being abstract, the class cannot itself be instantiated, and members are reached through the
 * class name. The final String fields are compile-time constants, so their values are copied into
 * the classes that use them, and a change here only takes effect once those classes are
 * recompiled.
 */
public abstract class StatusConstants {
    //启动
    public static final String STATUS_LAUNCH_START = "status_md_launch_start";
    /**
     * These launch events share the "status_md_launch_" prefix, and local_succ and local_fail
     * split one step into its two outcomes.
     */
    public static final String STATUS_LAUNCH_LOCAL_SUCC = "status_md_launch_local_succ";
    public static final String STATUS_LAUNCH_LOCAL_FAIL = "status_md_launch_local_fail";
    public static final String STATUS_LAUNCH_NET_FAIL = "status_md_launch_net_fail";
    /**
     * Every launch code begins with "100". The shown values run from "100000" for the success
     * constant to "100502" for the last cache code.
     */
    public static final String CODE_LAUNCH_SUCCESS = "100000";
    public static final String CODE_LOCAL_LOAD = "100200";
    public static final String CODE_NET_LOAD = "100300";
    /**
     * In this group the number in each name matches the last three digits of its value; for
     * example, CODE_LAUNCH_401 holds "100401". Several groups below do not follow this.
     */
    public static final String CODE_LAUNCH_401 = "100401";
    public static final String CODE_LAUNCH_RETRY = "100402";
    public static final String CODE_CACHE_501 = "100501";
    public static final String CODE_CACHE_502 = "100502";

    //请求
    public static final String STATUS_REQUEST_START = "status_md_request_start";
    /**
     * Request events use the "status_md_request_" prefix. attr_fail is a different string from
     * plain fail, so an equals check against STATUS_REQUEST_FAIL does not match it.
     */
    public static final String STATUS_REQUEST_FAIL = "status_md_request_fail";
    public static final String STATUS_REQUEST_SUCC = "status_md_request_succ";
    public static final String STATUS_REQUEST_ATTR_FAIL = "status_md_request_attr_fail";
    /**
     * Request codes use the "200" prefix, with "200000" for the ok constant and 3xx tails for the
     * others in this group.
     */
    public static final String CODE_REQUEST_OK = "200000";
    public static final String CODE_PARAM_302 = "200302";
    /**
     * The MSG_ constants hold Chinese text rather than codes; this one reads "duplicate load". The
     * class itself does not tie any message to a code.
     */
    public static final String MSG_DUPLICATE_LOAD = "重复加载";
    public static final String CODE_200300 = "200300";
    public static final String CODE_200301 = "200301";
    /**
     * This text reads "aggregation SDK not initialized". The same text is declared again as
     * MSG_SDK_NOT_INITIALIZED_2 further down, and the two compare equal.
     */
    public static final String MSG_SDK_NOT_INITIALIZED = "聚合SDK未初始化";
    public static final String CODE_200303 = "200303";
    /**
     * The value has a leading minus sign, so an equals check for "200304" does not match it, and
     * parsing it as an int gives a negative number.
     */
    public static final String CODE_200304 = "-200304";
    public static final String MSG_SDK_SWITCH_OFF = "SDK开关关闭";
    public static final String MSG_PLACEMENT_EMPTY = "广告位不应为空";

    //策略
    public static final String STATUS_CONFIG_SUCC = "status_md_request_config_succ";
    /**
     * CODE_305 holds "200305", a request-family value, although it sits in the strategy group.
     */
    public static final String CODE_305 = "200305";
    /**
     * CODE_RENDER_200 holds "300200", not a "600" value like the render codes further down. Within
     * this group the number in each name matches the last three digits of its value.
     */
    public static final String CODE_RENDER_200 = "300200";
    public static final String CODE_RENDER_400 = "300400";
    /**
     * This failure event shares the "status_md_request_config_" prefix with STATUS_CONFIG_SUCC, so
     * a prefix check on that text catches both outcomes.
     */
    public static final String STATUS_CONFIG_FAIL = "status_md_request_config_fail";
    public static final String CODE_RENDER_401 = "300401";
    public static final String CODE_RENDER_402 = "300402";

    /**
     * This group covers 300400 to 300412 except 300403 and is declared out of numeric order, so a
     * search for an unused code has to check the whole block.
     */
    public static final String CODE_RENDER_412 = "300412";
    public static final String CODE_RENDER_406 = "300406";
    public static final String CODE_RENDER_404 = "300404";
    public static final String CODE_RENDER_405 = "300405";
    /**
     * This reads "render mode does not exist". MSG_RENDER_MODE_MISMATCH in the bidding group is
     * separate text, reading "render mode does not match".
     */
    public static final String MSG_RENDER_MODE_MISSING = "渲染方式不存在";
    public static final String CODE_RENDER_407 = "300407";
    public static final String CODE_RENDER_408 = "300408";
    public static final String CODE_RENDER_410 = "300410";
    public static final String CODE_RENDER_409 = "300409";
    public static final String CODE_RENDER_411 = "300411";


    //bidding 请求
    public static final String MSG_NO_SERVER_BIDDING_CONFIG = "无serverBidding可用配置";
    /**
     * Bidding codes share the "4003" prefix, and the name does not match the value: CODE_BID_401
     * holds "400301". When tracing a reported code, search by value.
     */
    public static final String CODE_BID_401 = "400301";
    public static final String CODE_BID_402 = "400302";
    public static final String MSG_AD_TYPE_MISMATCH = "请求广告类型和返回的类型不一致";
    public static final String MSG_SDK_TYPE_MISMATCH = "sdk接入类型不一致";
    /**
     * This event sits among the bidding messages, but its "status_md_preredirect_" prefix differs
     * from the "status_md_redirect_" events declared near the end.
     */
    public static final String STATUS_PREREDIRECT_FAIL = "status_md_preredirect_fail";
    public static final String MSG_SOURCE_NOT_INTEGRATED = "没有接入该广告源";
    public static final String MSG_NO_ADAPTER = "没有接入Adapter";
    public static final String CODE_BID_403 = "400303";
    public static final String MSG_RENDER_MODE_MISMATCH = "渲染方式不匹配";
    public static final String CODE_BID_404 = "400304";
    /**
     * This reads "placement ID or appid is empty". MSG_PLACEMENT_EMPTY in the request group covers
     * the placement only.
     */
    public static final String MSG_PLACEMENT_OR_APPID_EMPTY = "广告位ID或者appid为空";
    public static final String CODE_BID_405 = "400305";
    public static final String MSG_NOT_SERVER_BIDDING = "非server-bidding广告位";

    //sdk 初始化
    public static final String STATUS_SDK_LAUNCH_START = "status_md_sdk_launch_start";
    /**
     * SDK init codes in this group use "5000" with tails 010, 020 and 040. CODE_500_041 further
     * down holds the next value after 040.
     */
    public static final String CODE_SDK_LAUNCH_010 = "500010";
    public static final String STATUS_SDK_LAUNCH_SUCC = "status_md_sdk_launch_succ";
    /**
     * The start, success and fail SDK launch events all share the "status_md_sdk_launch_" prefix.
     */
    public static final String STATUS_SDK_LAUNCH_FAIL = "status_md_sdk_launch_fail";
    public static final String CODE_SDK_LAUNCH_020 = "500020";
    public static final String CODE_SDK_LAUNCH_040 = "500040";
    /**
     * This reads "initialization exception".
     */
    public static final String MSG_INIT_EXCEPTION = "初始化异常";

    //渲染
    public static final String STATUS_SHOW_START = "show_md_ad_start";
    /**
     * Show events use "show_md_ad" instead of a "status_md_" prefix. STATUS_SHOW is that bare
     * prefix, so a startsWith check on it also matches the start, valid, fail, video, reward and
     * repeat events.
     */
    public static final String STATUS_SHOW_VALID = "show_md_ad_valid";
    public static final String STATUS_SHOW = "show_md_ad";
    /**
     * Render codes here use the "600" prefix, which keeps them apart from the "300" values named
     * CODE_RENDER_ in the strategy group.
     */
    public static final String CODE_RENDER_110 = "600110";
    /**
     * The two timeout messages differ: one reads "global timeout", and the next reads "ad fill
     * exceeded the maximum duration".
     */
    public static final String MSG_GLOBAL_TIMEOUT = "全局超时";
    public static final String MSG_FILL_TIMEOUT = "广告填充超过最大时长";
    public static final String CODE_AD_100 = "600100";
    public static final String CODE_RENDER_000 = "600000";
    public static final String CODE_RENDER_500 = "600500";
    public static final String CODE_RENDER_501 = "600501";

    //渲染/展示
    public static final String STATUS_SHOW_FAIL = "show_md_ad_fail";
    /**
     * SHOW_ and RENDER_ names in this group all hold "600" values, so the word in the name does
     * not split them; for example, CODE_RENDER_403 is "600403" beside CODE_SHOW_401 "600401".
     */
    public static final String CODE_SHOW_400 = "600400";
    public static final String CODE_SHOW_402 = "600402";
    public static final String CODE_RENDER_403 = "600403";
    public static final String CODE_SHOW_401 = "600401";
    public static final String CODE_SHOW_200 = "600200";
    public static final String CODE_RENDER_206 = "600206";
    public static final String CODE_RENDER_207 = "600207";
    public static final String CODE_RENDER_208 = "600208";
    public static final String CODE_RENDER_220 = "600220";
    /**
     * This reads "exception in the load callback handling logic".
     */
    public static final String MSG_LOAD_CALLBACK_EXCEPTION = "load回调处理逻辑中出现异常";

    //视频播放
    public static final String STATUS_VIDEO_FAIL = "show_md_ad_video_fail";
    /**
     * Video and reward events extend the "show_md_ad_" prefix, so they also match a prefix check
     * on STATUS_SHOW.
     */
    public static final String STATUS_VIDEO_START = "show_md_ad_video_start";
    public static final String STATUS_VIDEO_SUCC = "show_md_ad_video_succ";
    public static final String STATUS_REWARD_SUCC = "show_md_ad_reward_succ";

    /**
     * These hold 600210 to 600212 and continue the render series after CODE_RENDER_208;
     * CODE_AD_209 near the end holds "600209", the value between them.
     */
    public static final String CODE_RENDER_210 = "600210";
    public static final String CODE_RENDER_211 = "600211";
    public static final String CODE_RENDER_212 = "600212";

    //展示重复/click
    public static final String STATUS_SHOW_REPEAT = "show_md_ad_repeat";
    /**
     * CODE_RENDER_201 holds "600201". The click events after it switch to the "click_md_ad_"
     * prefix.
     */
    public static final String CODE_RENDER_201 = "600201";
    public static final String STATUS_CLICK = "click_md_ad_click";
    /**
     * STATUS_DISLIKE below also starts with "click_md_ad_", so a prefix check on that text covers
     * click, repeat click and dislike.
     */
    public static final String STATUS_CLICK_REPEAT = "click_md_ad_repeat";

    //不喜欢
    public static final String STATUS_DISLIKE = "click_md_ad_dislike";

    /**
     * These messages have no matching code here. They read: no fill, token fetch failed, ad source
     * expired, request id mismatch, no matching adapter, and no winning ad source in adm.
     */
    public static final String MSG_NO_FILL = "广告无填充";
    public static final String MSG_TOKEN_FETCH_FAIL = "token获取失败";
    public static final String MSG_SOURCE_EXPIRED = "广告源已过期";
    public static final String MSG_REQUEST_ID_MISMATCH = "request id 不一致";
    public static final String MSG_NO_MATCHING_ADAPTER = "无法找到对应的adapter";
    public static final String MSG_ADM_NO_WIN_SOURCE = "adm中的无竞胜广告源";

    //物料类错误
    public static final String CODE_MATERIAL_512 = "500512";
    /**
     * Material codes use the "5005" prefix. This group declares 512, 511, 510, 513 and 519, and
     * 514 to 516 appear further down, so no constant in the class holds 500517 or 500518.
     */
    public static final String CODE_MATERIAL_511 = "500511";
    public static final String CODE_MATERIAL_510 = "500510";
    public static final String CODE_MATERIAL_513 = "500513";
    /**
     * This reads "material review rejected". The messages after it are text only, and the class
     * does not link them to the codes above.
     */
    public static final String MSG_MATERIAL_AUDIT_REJECTED = "素材送审不通过";
    public static final String CODE_MATERIAL_519 = "500519";
    public static final String MSG_BIDDING_FLOOR_FILTERED = "被bidding底价过滤";
    public static final String MSG_GROMORE_RENDER_MISMATCH = "GroMore渲染方式不匹配";
    /**
     * "isReady false" is the only message in the class with no Chinese text.
     */
    public static final String MSG_IS_READY_FALSE = "isReady false";
    public static final String MSG_MATERIAL_REALTIME_ERROR = "素材实时接口异常";
    public static final String MSG_MATERIAL_ERROR = "素材物料异常";

    /**
     * CODE_AD_209 belongs to the "600" render series. CODE_700_000 starts the "700" family, which
     * continues with 700102 and 700103 below.
     */
    public static final String CODE_AD_209 = "600209";
    public static final String CODE_700_000 = "700000";
    public static final String MONITOR_KEY = "monitor_md";



    /**
     * From here, most _KEY constants hold snake_case names, some with the "ubixm_" prefix and some
     * without, such as "status_code" and "channel".
     */
    public static final String RENDER_METHOD_KEY = "ubixm_ad_render_method";
    public static final String CLICK_TRIGGER_KEY = "click_trigger";
    public static final String STATUS_CODE_KEY = "status_code";
    public static final String STATUS_MSG_KEY = "status_msg";
    /**
     * This reads "passed-in parameters need checking".
     */
    public static final String MSG_CHECK_PARAMS = "需要检查传入参数！";
    /**
     * The three _2 constants repeat the text of MSG_SDK_NOT_INITIALIZED, MSG_SDK_SWITCH_OFF and
     * MSG_PLACEMENT_EMPTY. Equal string literals are interned, so each pair is even the same
     * String object.
     */
    public static final String MSG_SDK_NOT_INITIALIZED_2 = "聚合SDK未初始化";
    public static final String MSG_SDK_SWITCH_OFF_2 = "SDK开关关闭";
    public static final String MSG_PLACEMENT_EMPTY_2 = "广告位不应为空";
    /**
     * CODE_AD_403 holds "150403" and belongs to the same "150" family as the CODE_150_ constants.
     * Together with CODE_150_200 further down, that family covers 150200 and 150400 to 150406.
     */
    public static final String CODE_AD_403 = "150403";
    public static final String CODE_150_404 = "150404";
    /**
     * This reads "no usable strategy", and MSG_STRATEGY_PARSE_ERROR below reads "strategy parse
     * exception".
     */
    public static final String MSG_NO_STRATEGY = "没有可用策略";
    public static final String CODE_150_405 = "150405";
    public static final String CODE_150_406 = "150406";
    public static final String MSG_STRATEGY_PARSE_ERROR = "策略解析异常";
    /**
     * This is the same text as MSG_SDK_TYPE_MISMATCH in the bidding group, and the two compare
     * equal.
     */
    public static final String MSG_SDK_TYPE_MISMATCH_2 = "sdk接入类型不一致";
    public static final String CODE_150_400 = "150400";
    public static final String CODE_150_402 = "150402";
    public static final String CODE_150_401 = "150401";


    /**
     * ads_token and bidtoken each have a succ and a fail event, and pub_token has start, succ and
     * fail. bidtoken and pub_token are not under "status_md_ads_".
     */
    public static final String STATUS_ADS_TOKEN_SUCC = "status_md_ads_token_succ";
    public static final String STATUS_BIDTOKEN_SUCC = "status_md_bidtoken_succ";
    public static final String STATUS_ADS_TOKEN_FAIL = "status_md_ads_token_fail";
    /**
     * The "status_md_ads_" prefix also covers these render and load events. Further down it covers
     * load_succ, material_succ, invalid and bidfloor_succ, so a prefix check on it matches all of
     * them together with the ads token events.
     */
    public static final String STATUS_ADS_RENDER_SUCC = "status_md_ads_render_succ";
    public static final String STATUS_ADS_LOAD_FAIL = "status_md_ads_load_fail";
    public static final String STATUS_ADS_RENDER_FAIL = "status_md_ads_render_fail";
    public static final String STATUS_BIDTOKEN_FAIL = "status_md_bidtoken_fail";
    public static final String STATUS_PUB_TOKEN_START = "status_md_pub_token_start";

    /**
     * "700102" is declared between the pub token start and success events, and CODE_700_103
     * follows the fail event.
     */
    public static final String CODE_700_102 = "700102";
    public static final String STATUS_PUB_TOKEN_SUCC = "status_md_pub_token_succ";


    public static final String STATUS_PUB_TOKEN_FAIL = "status_md_pub_token_fail";
    /**
     * The error names come in two pairs, "ads_error_*" and "ad_error_*". These are different
     * strings and do not compare equal.
     */
    public static final String SDK_ACCESS_MODE_KEY = "ubixm_sdk_access_mode";
    public static final String CODE_700_103 = "700103";
    public static final String ADS_ERROR_MSG_KEY = "ads_error_msg";
    public static final String ADS_ERROR_CODE_KEY = "ads_error_code";
    public static final String AD_ERROR_MSG_KEY = "ad_error_msg";
    public static final String AD_ERROR_CODE_KEY = "ad_error_code";
    /**
     * The price names mix prefixes: "ads_bid_cpm" has none, while the bid moment and bidfloor
     * names carry "ubixm_".
     */
    public static final String ADS_BID_CPM_KEY = "ads_bid_cpm";
    public static final String BID_TYPE_KEY = "bid_type";
    public static final String ADS_BID_MOMENT_KEY = "ubixm_ads_bid_moment";
    public static final String BIDFLOOR_CPM_KEY = "ubixm_ad_bidfloor_cpm";
    public static final String SPLASH_START_MODE_KEY = "ubixm_splash_start_mode";
    public static final String ABTEST_ID_KEY = "ubixm_abtest_id";
    public static final String ABTEST_GROUP_ID_KEY = "ubixm_abtest_group_id";
    /**
     * "500210" is in the "5002" range along with CODE_500200, CODE_500_220 and CODE_500230, which
     * are declared further down.
     */
    public static final String CODE_500210 = "500210";
    /**
     * The redirect events run start, succ, load_succ, load_fail and fail, all under the
     * "status_md_redirect_" prefix.
     */
    public static final String STATUS_REDIRECT_START = "status_md_redirect_start";
    public static final String STATUS_REDIRECT_SUCC = "status_md_redirect_succ";
    public static final String STATUS_REDIRECT_LOAD_SUCC = "status_md_redirect_load_succ";
    public static final String STATUS_REDIRECT_LOAD_FAIL = "status_md_redirect_load_fail";
    public static final String STATUS_REDIRECT_FAIL = "status_md_redirect_fail";
    public static final String AD_TYPE_KEY = "ad_type";
    public static final String AD_MODE_KEY = "ad_mode";
    public static final String AD_SLOT_ID_KEY = "ad_slot_id";
    public static final String AD_REQUEST_ID_KEY = "ad_request_id";
    public static final String AD_FROM_CACHE_KEY = "ad_from_cache";
    public static final String AD_TRAFFIC_ID_KEY = "ad_traffic_id";
    public static final String PUB_SETTLE_PRICE_KEY = "pub_settle_price";
    public static final String ADS_ID_KEY = "ads_id";
    public static final String ADS_APP_ID_KEY = "ads_app_id";
    public static final String ADS_SLOT_ID_KEY = "ads_slot_id";
    public static final String CHANNEL_KEY = "channel";
    /**
     * This "500" family holds 500000, 500200 and 500400, which are apart from the "5005" material
     * codes. CODE_110000 follows it.
     */
    public static final String CODE_500200 = "500200";
    public static final String CODE_500400 = "500400";
    public static final String CODE_500000 = "500000";
    public static final String CODE_110000 = "110000";
    public static final String ADS_VERSION_KEY = "ads_version";
    /**
     * The "140" codes are 140200 and 140400 to 140402. The "620" codes are 620200 and 620400 to
     * 620406, and the "630" codes are 630200, 630201, 630400 and 630401.
     */
    public static final String CODE_140_200 = "140200";
    public static final String CODE_140_400 = "140400";
    public static final String CODE_620_400 = "620400";
    /**
     * These two read "ad source did not implement the get token method" and "ad source returned a
     * token failure".
     */
    public static final String MSG_SOURCE_NO_TOKEN_METHOD = "广告源没有实现get token方法";
    public static final String MSG_SOURCE_TOKEN_FAILED = "广告源返回token失败";
    public static final String CODE_140_402 = "140402";
    public static final String MSG_SOURCE_INIT_FAIL = "广告源初始化失败";
    public static final String MSG_TOKEN_PARSE_FAIL = "token解析失败";
    public static final String CODE_140_401 = "140401";
    public static final String CODE_620_401 = "620401";
    /**
     * This reads "status code parse error", and the next message reads "number of ad sources in
     * adm is 0".
     */
    public static final String MSG_STATUS_CODE_ERROR = "解析状态码错误";
    public static final String MSG_ADM_SOURCE_COUNT_ZERO = "adm中广告源个数为0";
    public static final String CODE_620_402 = "620402";
    public static final String CODE_620_403 = "620403";
    public static final String CODE_620_404 = "620404";
    public static final String CODE_620_405 = "620405";
    public static final String CODE_620_406 = "620406";
    public static final String CODE_620_200 = "620200";
    public static final String CODE_630_200 = "630200";
    /**
     * This reads "adm parsed successfully"; it is the only MSG_ text in the class that reports a
     * success.
     */
    public static final String MSG_ADM_PARSE_OK = "adm解析成功";
    public static final String CODE_630_400 = "630400";
    public static final String CODE_630_401 = "630401";
    public static final String PUB_SEGMENT_ID_KEY = "pub_segment_id";
    public static final String USE_STRATEGY_CACHE_KEY = "ubixm_use_strategy_cache";
    /**
     * ADS_BID_PRICE_KEY holds "ad_bid_price", with the singular "ad_" prefix despite its ADS_
     * name.
     */
    public static final String ADS_BID_PRICE_KEY = "ad_bid_price";
    public static final String AUDIT_TYPE_KEY = "ubixm_ad_audit_type";
    public static final String AD_MARGIN_RATE_KEY = "ad_margin_rate";
    public static final String SERVER_EXT_PARAMS_KEY = "ubixm_server_ext_params";
    public static final String CODE_500230 = "500230";
    public static final String CODE_150_200 = "150200";
    public static final String CODE_630_201 = "630201";
    public static final String CODE_500_500 = "500500";
    public static final String CODE_500_220 = "500220";
    /**
     * These events extend the "status_md_ads_" prefix shared with the token, render and load
     * events above.
     */
    public static final String STATUS_ADS_LOAD_SUCC = "status_md_ads_load_succ";
    public static final String STATUS_ADS_MATERIAL_SUCC = "status_md_ads_material_succ";
    public static final String STATUS_ADS_INVALID = "status_md_ads_invalid";
    public static final String STATUS_ADS_BIDFLOOR_SUCC = "status_md_ads_bidfloor_succ";
    /**
     * "500041" follows CODE_SDK_LAUNCH_040 in the SDK init range. The material codes after it are
     * declared in the order 514, 516, 515.
     */
    public static final String CODE_500_041 = "500041";
    public static final String CODE_MATERIAL_514 = "500514";
    public static final String CODE_MATERIAL_516 = "500516";
    public static final String CODE_MATERIAL_515 = "500515";
    /**
     * "age" and "gender" carry no "ubixm_" prefix, unlike the mock coordinate and use-limit names
     * next to them.
     */
    public static final String AGE_KEY = "age";
    public static final String GENDER_KEY = "gender";
    public static final String MOCK_COORD_KEY = "ubixm_mock_coord";
    public static final String USE_LIMIT_TIME_KEY = "ubixm_ad_use_limit_time";
    public static final String PRICE_METHOD_KEY = "price_method";
    /**
     * These three names share "bidding_"; the two loss names and the win second price name differ
     * only after that prefix.
     */
    public static final String BIDDING_LOSS_WINPRICE_KEY = "bidding_loss_winprice";
    public static final String BIDDING_LOSS_COUNT_KEY = "bidding_loss_count";
    public static final String BIDDING_WIN_SECOND_PRICE_KEY = "bidding_win_second_price";
    public static final String NET_STATUS_CODE_KEY = "ubixm_net_status_code";
    public static final String SCREEN_SIZE_KEY = "ubixm_screen_size";
    public static final String DURATION_KEY = "duration";
    public static final String ATTRS_KEY = "ubixm_attrs";
    /**
     * The value ends with a space after "index", so text without that space does not compare equal
     * to it.
     */
    public static final String WATERFALL_INDEX_KEY = "ubixm_ad_waterfall_index ";
    public static final String STRATEGY_LIMIT_TIME_KEY = "ubixm_ad_strategy_limit_time";
    /**
     * "ext" and "extra" are different names, and both are separate from "ubixm_server_ext_params"
     * in SERVER_EXT_PARAMS_KEY above.
     */
    public static final String EXT_KEY = "ext";
    public static final String AD_CONTRACT_TYPE_KEY = "ad_contract_type";
    public static final String EXTRA_KEY = "extra";
    public static final String UID_KEY = "uid";
    public static final String IS_SUBSCRIBER_KEY = "is_subscriber";
    /**
     * "sub_channel" is a different string from CHANNEL_KEY's "channel", and the two do not compare
     * equal.
     */
    public static final String SUB_CHANNEL_KEY = "sub_channel";


    /**
     * The six ENCODED_TEXT fields are public static but not final, so any class can reassign them
     * at run time, and readers get the last value set. Because they are not compile-time
     * constants, other classes read them at run time instead of copying them.
     */
    public static String ENCODED_TEXT_1 = "101000001100001110100000110011001010000011001001101000001100001110100000110010111010000011111111101000001100110110100000110001001010000011111111101000001100000110100000110001001010000011111111101000001100011010100000110010011010000011001100101000001101010010100000110001011010000011010010";
    /**
     * Each value is a string of binary digits, and this class does not convert them; any meaning
     * they carry depends on the code that reads them.
     */
    public static String ENCODED_TEXT_2 = "1010000011010101101000001100001010100000110010011010000011011000101000001100110110100000111111111010000011000011101000001101010010100000110100101010000011111111101000001100001110100000110011111010000011001110101000001100011010100000110010011010000011000111";
    public static String ENCODED_TEXT_3 = "10100000110101011010000011000010101000001100100110100000110110001010000011001101101000001111111110100000110101011010000011010011101000001100010110100000110100101010000011111111101000001100001110100000110101001010000011010010101000001111111110100000110000111010000011001111101000001100111110100000110100101010000011000100";
    public static String ENCODED_TEXT_4 = "1010000011010101101000001100001010100000110010011010000011011000101000001100110110100000111111111010000011000001101000001100010010100000110100111010000011111111101000001100001110100000110101001010000011010010101000001111111110100000110000111010000011001111101000001100111110100000110100101010000011000100";
    /**
     * ENCODED_TEXT_5 and ENCODED_TEXT_6 start with identical text, so equals on them returns true
     * until one of them is reassigned.
     */
    public static String ENCODED_TEXT_5 = "10100000110101011010000011000010101000001100100110100000110110001010000011001101101000001111111110100000110010011010000011010011101000001111111110100000110101001010000011010010101000001100100110100000110001111010000011000111101000001100010110100000110100101010000011111111101000001100001110100000110101001010000011010010";
    public static String ENCODED_TEXT_6 = "10100000110101011010000011000010101000001100100110100000110110001010000011001101101000001111111110100000110010011010000011010011101000001111111110100000110101001010000011010010101000001100100110100000110001111010000011000111101000001100010110100000110100101010000011111111101000001100001110100000110101001010000011010010";

}
