// Stand-in for the voice SDK's ad server (not in the tree; no registry serves it): a small JDK HttpServer on
// 127.0.0.1, base URL from System property voice.ad.url (default http://127.0.0.1:18091/). It answers the
// SDK's JSON posts with {code (200 ok), msg, data}: one ad whose advert type and page mode setAdvert picks
// (default "3" and 1), or no fill (code 20001); the easy tasks (of the ad's advert type, with a package URL);
// the experience checks (a served tag's seconds add up to its task's 30 s), reading checks (a recording that is
// not empty passes) and the reward checks (once per served log id and reward); the read plans' help (copy link,
// cannot open) and strategy guide; the slogan audio and the live stream as a tiny generated WAV, the live
// room's polls, comments and likes, a plain landing page, icon and package bytes.
package standin.voiceads;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInHttp;

public class VoiceAdServer {

    private static final Gson GSON = new Gson();
    /** A 1x1 PNG for every picture. */
    private static final byte[] PNG = StandInHttp.png(1, 1, 224, 96, 96);

    private static HttpServer server;
    private static String base;
    private static volatile String advertType = "3";
    private static volatile int pageMode = 1;
    private static volatile boolean noFill;
    private static volatile int pageCardMode;
    /** The goods' landing page type (1 full, 3 bottom popup, else the popup). */
    private static volatile int goodsPageType;
    private static volatile int rewardSecond = 3;
    /** The H5 live room: goods in its lists (without goods its polls carry no md5s), its comments and likes. */
    private static volatile int liveGoods = 2;
    private static final List<JsonObject> LIVE_COMMENTS = Collections.synchronizedList(new ArrayList<>());
    private static volatile int liveLikes = 66;
    /** The optional type-config parts served (goodsInfo, liveStream, taskDialogConfig, readPlanData, experienceDialogConfig,
     * adIntroduce, emojiList; rewardTwo and swipeUpGuideConfig only when named); null serves all. */
    private static volatile List<String> typeConfigParts;
    /** The experience every served tag asks for, in seconds; the seconds still missing per served tag. */
    private static final int EXPERIENCE_SECONDS = 30;
    private static final Map<String, Integer> EXPERIENCE_LEFT = new ConcurrentHashMap<>();
    /** The served log ids, and the rewards verified ("logId rewardName"). */
    private static final Set<String> SERVED = ConcurrentHashMap.newKeySet();
    private static final Set<String> VERIFIED = ConcurrentHashMap.newKeySet();
    /** Paths of the requests, in order (events and checks included). */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    /** Starts the server once, on the port of voice.ad.url. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        String url = System.getProperty("voice.ad.url", "http://127.0.0.1:18091/");
        base = url.endsWith("/") ? url : url + "/";
        server = StandInHttp.start(base, "/", VoiceAdServer::handle);
    }

    /** Picks the next ad: advert type ("1" coupon, "3" multiple, ...) and page mode (1 media, 2 coupon, 3 read to open, 4 read slogan, 5 easy tasks). */
    public static void setAdvert(String type, int mode) {
        advertType = type;
        pageMode = mode;
    }

    /** The material's card mode, which picks the landing page (0 the web page). */
    public static void setPageCardMode(int mode) {
        pageCardMode = mode;
    }

    public static void setGoodsPageType(int type) {
        goodsPageType = type;
    }

    /** Serves only the given optional parts of the ad's type config, which pick its landing page; none given serves all. */
    public static void setTypeConfigParts(String... parts) {
        typeConfigParts = parts.length == 0 ? null : Arrays.asList(parts);
    }

    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public static void setRewardSecond(int seconds) {
        rewardSecond = seconds;
    }

    public static void setLiveGoods(int count) {
        liveGoods = count;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        REQUESTS.add(path);
        JsonObject body = readBody(exchange);
        try {
            if (path.startsWith("media/")) {
                StandInHttp.send(exchange, 200, "audio/wav", wav());
            } else if (path.startsWith("img/")) {
                StandInHttp.send(exchange, 200, "image/png", PNG);
            } else if (path.startsWith("apk/")) {
                StandInHttp.send(exchange, 200, "application/vnd.android.package-archive", new byte[2048]);
            } else if (path.startsWith("page/")) {
                StandInHttp.send(exchange, 200, "text/html; charset=utf-8",
                        "<html><body><h3>landing</h3></body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("voice/advert/distribute")) {
                if (noFill) {
                    envelope(exchange, 20001, "广告数据不存在", null);
                } else {
                    envelope(exchange, 200, "ok", landing("log-" + System.nanoTime(), advertType, pageMode));
                }
            } else if (path.equals("voice/slogan/reward")) {
                JsonObject slogan = new JsonObject();
                slogan.addProperty("slogan", "大声读出口令领取" + str(body, "rewardName"));
                slogan.addProperty("sloganVoiceUrl", base + "media/slogan.wav");
                envelope(exchange, 200, "ok", slogan);
            } else if (path.equals("voice/task/landing")) {
                envelope(exchange, 200, "ok", landing(str(body, "logId"), "5", pageMode));
            } else if (path.equals("voice/experience/check")) {
                Integer left = EXPERIENCE_LEFT.get(str(body, "tagId"));
                if (left == null) {
                    envelope(exchange, 4001, "任务不存在", null);
                } else {
                    left = Math.max(0, left - (body.has("seconds") ? body.get("seconds").getAsInt() : 0));
                    EXPERIENCE_LEFT.put(str(body, "tagId"), left);
                    JsonObject check = new JsonObject();
                    check.addProperty("result", left == 0);
                    check.addProperty("needSecond", left);
                    envelope(exchange, 200, "ok", check);
                }
            } else if (path.equals("voice/reward/verify")) {
                if (!SERVED.contains(str(body, "logId"))) {
                    envelope(exchange, 4001, "广告不存在", null);
                } else if (!VERIFIED.add(str(body, "logId") + " " + str(body, "rewardName"))) {
                    envelope(exchange, 4002, "奖励已发放", null);
                } else {
                    envelope(exchange, 200, "ok", new JsonObject());
                }
            } else if (path.equals("voice/speech/verify")) {
                JsonObject verify = new JsonObject();
                boolean heard = !str(body, "audio").isEmpty();
                verify.addProperty("pass", heard);
                verify.addProperty("message", heard ? "ok" : "没听清，请再读一遍");
                envelope(exchange, 200, "ok", verify);
            } else if (path.equals("voice/read/cant")) {
                JsonObject help = new JsonObject();
                help.addProperty("title", "复制链接到微信读报领${rewardName}");
                help.addProperty("readLinkText", base + "page/read?order=" + str(body, "order") + " 读报领${rewardName}，全部读完领${rewardNameAll}");
                help.addProperty("stepVideo", base + "live/step.mp4");
                help.add("stepList", steps("复制阅读链接", "复制链接", "打开微信粘贴链接", "前往微信", "阅读文章后返回领奖", null));
                help.addProperty("cantOpenTopText", "微信打不开？");
                help.addProperty("cantOpenTitle", "按以下步骤阅读领${rewardName}");
                help.addProperty("cantOpenStepVideo", base + "live/step.mp4");
                help.add("cantOpenStepList", steps("复制链接后打开微信", "复制并打开微信", "在任意聊天框粘贴并打开链接", null));
                envelope(exchange, 200, "ok", help);
            } else if (path.equals("voice/read/history")) {
                envelope(exchange, 200, "ok", REQUESTS.contains("voice/task/status") ? 1 : 0);
            } else if (path.equals("voice/live/accessory")) {
                JsonObject accessory = new JsonObject();
                accessory.addProperty("title", "直播间商品");
                JsonArray goods = new JsonArray();
                for (int i = 1; i <= liveGoods; i++) {
                    JsonObject good = new JsonObject();
                    good.addProperty("url", base + "page/goods" + i);
                    good.addProperty("adName", "直播商品" + i);
                    good.addProperty("adId", 100 + i);
                    goods.add(good);
                }
                accessory.add("accessoryList", goods);
                envelope(exchange, 200, "ok", accessory);
            } else if (path.equals("voice/live/data")) {
                envelope(exchange, 200, "ok", liveData(str(body, "maxMsgId")));
            } else if (path.equals("voice/live/comment")) {
                JsonObject comment = new JsonObject();
                comment.addProperty("msgId", String.valueOf(LIVE_COMMENTS.size() + 1));
                comment.addProperty("nickname", str(body, "nickname").isEmpty() ? "我" : str(body, "nickname"));
                comment.addProperty("message", str(body, "message"));
                LIVE_COMMENTS.add(comment);
                envelope(exchange, 200, "ok", new JsonObject());
            } else if (path.equals("voice/live/like")) {
                liveLikes += body.has("num") ? body.get("num").getAsInt() : 0;
                envelope(exchange, 200, "ok", new JsonObject());
            } else if (path.startsWith("live/")) {
                StandInHttp.send(exchange, 200, "audio/wav", wav());
            } else if (path.equals("voice/task/start")) {
                envelope(exchange, 200, "ok", base + "page/task");
            } else if (path.startsWith("voice/")) {
                envelope(exchange, 200, "ok", new JsonObject());
            } else {
                envelope(exchange, 404, "not found", null);
            }
        } finally {
            exchange.close();
        }
    }

    /** Steps of the read-paper help: text and button pairs (a null button for none). */
    private static JsonArray steps(String... textsAndButtons) {
        JsonArray steps = new JsonArray();
        for (int i = 0; i < textsAndButtons.length; i += 2) {
            JsonObject step = new JsonObject();
            step.addProperty("text", textsAndButtons[i]);
            step.addProperty("button", textsAndButtons[i + 1]);
            steps.add(step);
        }
        return steps;
    }

    /** One poll of the live room: the comments after maxMsgId (newest first), its counts, the goods' md5s. */
    private static JsonObject liveData(String maxMsgId) {
        int after = maxMsgId.isEmpty() ? 0 : Integer.parseInt(maxMsgId);
        JsonArray im = new JsonArray();
        synchronized (LIVE_COMMENTS) {
            for (int i = LIVE_COMMENTS.size() - 1; i >= after; i--) {
                im.add(LIVE_COMMENTS.get(i));
            }
        }
        JsonObject num = new JsonObject();
        num.addProperty("userNum", 128);
        num.addProperty("upNum", liveLikes);
        num.addProperty("clickNum", 3);
        num.addProperty("lastUser", "小明");
        JsonObject data = new JsonObject();
        data.addProperty("imPollMilliseconds", 1000);
        data.add("numMap", num);
        data.add("imList", im);
        if (liveGoods > 0) {
            data.addProperty("accessoryBottomMd5", "bottom-" + liveGoods);
            data.addProperty("accessoryMd5", "normal-" + liveGoods);
        }
        return data;
    }

    private static JsonObject landing(String logId, String type, int mode) {
        SERVED.add(logId);
        EXPERIENCE_LEFT.putIfAbsent("tag-" + logId, EXPERIENCE_SECONDS);
        JsonObject reward = new JsonObject();
        reward.addProperty("rewardCount", 100);
        reward.addProperty("rewardName", "金币");

        JsonObject quit = new JsonObject();
        quit.addProperty("title", "再坚持一下就能领取${rewardName}");
        quit.addProperty("content", "现在退出将无法获得奖励");
        quit.addProperty("exitButton", "放弃奖励");
        quit.addProperty("continueButton", "继续");

        JsonObject readPackage = new JsonObject();
        readPackage.addProperty("slogan", "语音红包 读出口令");
        readPackage.addProperty("sloganVoiceUrl", base + "media/slogan.wav");
        readPackage.addProperty("sloganCheckType", 1);
        readPackage.add("quitDialogConfig", quit);
        readPackage.addProperty("redPackageType", 1);
        readPackage.addProperty("guideTipsIsShow", 1);
        readPackage.addProperty("useServiceGuideStartAudio", true);
        readPackage.addProperty("starGuideAudio", base + "media/guide.wav");

        JsonObject pageConfig = new JsonObject();
        pageConfig.addProperty("downloadedText", "立即安装");
        pageConfig.addProperty("experienceRewardTip", "体验${second}秒即可领取${rewardName}");
        pageConfig.addProperty("prepareExperienceTips", "打开应用体验${second}秒");
        pageConfig.addProperty("title", "读报领奖励");
        pageConfig.addProperty("content", "阅读文章即可领取");
        JsonArray people = new JsonArray();
        people.add("用户A已领取奖励");
        pageConfig.add("getRewardPeopleTip", people);
        pageConfig.addProperty("overTaskButtonText", "完成<font color='#FF0000'>2</font>篇阅读");
        JsonArray taskButtons = new JsonArray();
        taskButtons.add("去<img class='wechat' />阅读");
        taskButtons.add("立即阅读");
        pageConfig.add("taskButtonText", taskButtons);

        JsonObject typeData = new JsonObject();
        typeData.addProperty("tagId", "tag-" + logId);
        typeData.addProperty("openTagId", "open-" + logId);
        typeData.addProperty("tamOne", "tam-1");
        typeData.addProperty("taskType", 1);
        typeData.addProperty("isExperience", 0);
        typeData.addProperty("readNoReward", 0);
        typeData.add("rewardOne", reward);
        typeData.add("pageConfig", pageConfig);

        JsonObject advert = new JsonObject();
        advert.addProperty("logId", logId);
        advert.addProperty("adId", "ad-" + logId);
        advert.addProperty("adName", "语音测试应用");
        advert.addProperty("adNameSuffix", "读口令领奖励");
        advert.addProperty("adUrl", base + "page/landing");
        advert.addProperty("adIntroduce", "一个用来演示的应用");
        advert.addProperty("advertType", type);
        advert.addProperty("pageMode", mode);
        advert.addProperty("iconUrl", base + "img/icon.png");
        advert.addProperty("audio", base + "media/slogan.wav");
        advert.addProperty("downloadUrl", base + "apk/" + logId + ".apk");
        advert.addProperty("packageName", "com.example.voicead");
        advert.addProperty("rewardSecond", rewardSecond);
        advert.addProperty("trackId", "track-" + logId);
        advert.add("advertTypeData", typeData);
        advert.add("readPackageConfig", readPackage);

        JsonObject material = new JsonObject();
        material.addProperty("pageCardMode", pageCardMode);
        JsonArray tags = new JsonArray();
        tags.add("免费");
        tags.add("热门");
        material.add("pageTags", tags);
        JsonArray signPictures = new JsonArray();
        signPictures.add(base + "img/sign1.png");
        signPictures.add(base + "img/sign2.png");
        material.add("signPictures", signPictures);
        material.addProperty("overPicTips", "连续签到领取红包");
        material.addProperty("pageUrl", base + "page/download");
        material.addProperty("cardShowWaitSecond", 0);
        material.addProperty("materialPic", base + "img/material.png");
        material.addProperty("mediaUrl", base + "media/material.wav");
        JsonArray buttons = new JsonArray();
        buttons.add("立即领取");
        buttons.add("下载体验");
        material.add("buttons", buttons);
        material.addProperty("pageTitle", "语音测试应用");

        JsonObject tips = new JsonObject();
        tips.addProperty("countdownSuccessTips", "奖励已领取");
        tips.addProperty("taskTips", "浏览页面领取奖励");
        tips.addProperty("taskSuccessTips", "任务完成");
        tips.addProperty("taskTipsForReadPlan", "阅读完成");

        JsonObject typeConfig = new JsonObject();
        typeConfig.add("pageConfig", pageConfig);
        typeConfig.addProperty("adIntroduce", "一个用来演示的应用");
        JsonObject pageContent = new JsonObject();
        pageContent.add("tags", tags);
        JsonArray adTags = new JsonArray();
        JsonObject adTag = new JsonObject();
        adTag.addProperty("icon", base + "img/tag.png");
        adTag.addProperty("text", "官方直播");
        adTags.add(adTag);
        pageContent.add("adTags", adTags);
        JsonArray commonWords = new JsonArray();
        commonWords.add("主播好");
        commonWords.add("怎么买？");
        pageContent.add("commonWords", commonWords);
        typeConfig.add("pageContent", pageContent);
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsName", "示例商品");
        goods.addProperty("goodPic", base + "img/goods.png");
        goods.addProperty("buyButton", "立即购买");
        goods.addProperty("originalPriceSymbol", "¥");
        goods.addProperty("originalPrice", "9.9");
        goods.addProperty("unit", "/");
        goods.addProperty("originalPriceUnit", "件");
        JsonArray posters = new JsonArray();
        posters.add(base + "img/poster1.png");
        posters.add(base + "img/poster2.png");
        goods.add("imgList", posters);
        goods.addProperty("saleNumText", "已售1000件");
        goods.addProperty("fullName", "示例商品 全称");
        goods.addProperty("videoPath", base + "video/goods.mp4");
        goods.addProperty("videoPic", base + "img/goods.png");
        goods.addProperty("goodsIntroduction", "示例商品的介绍");
        goods.addProperty("stayScrollBottomTip", "上滑查看更多商品");
        goods.addProperty("pageType", goodsPageType);
        typeConfig.add("goodsInfo", goods);
        JsonObject taskDialog = new JsonObject();
        taskDialog.addProperty("title", "看直播领${rewardName}");
        JsonArray process = new JsonArray();
        process.add("1. 进入${appName}直播间");
        process.add("2. 返回领取奖励");
        taskDialog.add("awardProcess", process);
        taskDialog.addProperty("firstStepButton", "去直播间");
        taskDialog.addProperty("firstStepJumpButton", "继续观看");
        typeConfig.add("taskDialogConfig", taskDialog);
        typeConfig.addProperty("requestTimeLength", 10);
        typeConfig.addProperty("liveStream", base + "live/stream.mp4");
        typeConfig.addProperty("emojiList", "😀 👍 🎉 ❤");
        typeConfig.addProperty("chetTip", "说点什么...");
        JsonObject readPlanData = new JsonObject();
        readPlanData.add("countReward", reward);
        JsonArray readPlans = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject plan = new JsonObject();
            plan.addProperty("order", i);
            plan.addProperty("title", "阅读第" + i + "篇");
            plan.addProperty("button", "去阅读");
            plan.add("reward", reward);
            readPlans.add(plan);
        }
        readPlanData.add("readPlan", readPlans);
        typeConfig.add("readPlanData", readPlanData);
        JsonObject strategy = new JsonObject();
        strategy.addProperty("strategyType", 1);
        JsonArray strategies = new JsonArray();
        strategies.add(base + "img/strategy1.png");
        strategies.add(base + "img/strategy2.png");
        strategy.add("strategies", strategies);
        JsonArray strategyButtons = new JsonArray();
        strategyButtons.add("我知道了");
        strategy.add("button", strategyButtons);
        strategy.addProperty("title", "读报攻略");
        strategy.addProperty("label", "按图中步骤阅读即可领奖");
        strategy.addProperty("strategyScrollTimeInterval", 3);
        typeConfig.add("strategyDialogConfig", strategy);
        JsonArray sourcePackages = new JsonArray();
        sourcePackages.add("com.tencent.mm");
        typeData.add("sourcePackageNames", sourcePackages);

        // The multiple-reward pages ("3"): their texts, play steps, guide steps, recommend icons and experience dialog.
        pageConfig.addProperty("downloadingButton", "${progress}%   加速领奖中...");
        pageConfig.addProperty("pauseButton", "${progress}%   点我继续领奖");
        pageConfig.addProperty("overTaskButtonTextInProgress", "体验中，再体验${duration}秒领${rewardName}");
        pageConfig.addProperty("reinstallTip", "重新安装后体验即可领取");
        pageConfig.addProperty("recommendTip", "大家都在玩");
        JsonArray icons = new JsonArray();
        icons.add(base + "img/recommend1.png");
        icons.add(base + "img/recommend2.png");
        pageConfig.add("recommendIcons", icons);
        JsonArray playSteps = new JsonArray();
        for (String tip : new String[] {"看完视频领金币", "下载体验再领金币"}) {
            JsonObject step = new JsonObject();
            step.addProperty("tip", tip);
            playSteps.add(step);
        }
        pageConfig.add("playStep", playSteps);
        pageConfig.addProperty("experienceSuccessTip", "体验完成，返回${appName}领取${rewardName}");
        pageConfig.addProperty("downloadingClickTip", "正在下载中，请稍候");
        pageConfig.addProperty("rewardTip", "奖励未领取");
        pageContent.addProperty("guideTip", "完成以下步骤领取${rewardName}");
        JsonArray guides = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject guide = new JsonObject();
            guide.addProperty("title", i == 1 ? "下载安装" : "打开体验");
            guide.addProperty("content", i == 1 ? "1.下载安装应用" : "2.体验30秒");
            guide.addProperty("guideTip", "第" + i + "步");
            guide.addProperty("stepTipsOne", "打开应用");
            guide.addProperty("stepTipsTwo", "体验满30秒");
            guides.add(guide);
        }
        pageContent.add("guideList", guides);
        JsonObject experienceDialog = new JsonObject();
        experienceDialog.addProperty("title", "体验${second}秒领${rewardName}");
        experienceDialog.addProperty("content", "打开应用体验${second}秒，返回即可领取${rewardName}");
        experienceDialog.addProperty("button", "去体验");
        typeConfig.add("experienceDialogConfig", experienceDialog);
        typeConfig.addProperty("surplusNeedSeconds", EXPERIENCE_SECONDS);
        typeConfig.addProperty("taskNeedSeconds", EXPERIENCE_SECONDS);
        if (typeConfigParts != null && typeConfigParts.contains("swipeUpGuideConfig")) {
            JsonObject swipeGuide = new JsonObject();
            swipeGuide.addProperty("swipeUpGuideStatus", 1);
            swipeGuide.addProperty("swipeUpGuideTip", "上滑查看攻略");
            swipeGuide.addProperty("swipeDownGuideTip", "下滑返回");
            swipeGuide.addProperty("guideSrc", base + "img/guide.gif");
            swipeGuide.addProperty("guideType", 2);
            typeConfig.add("swipeUpGuideConfig", swipeGuide);
        }
        if (typeConfigParts != null && typeConfigParts.contains("rewardTwo")) {
            JsonObject rewardTwo = new JsonObject();
            rewardTwo.addProperty("rewardCount", 300);
            rewardTwo.addProperty("rewardName", "金币");
            typeData.add("rewardTwo", rewardTwo);
        }

        for (String part : new String[] {"goodsInfo", "liveStream", "taskDialogConfig", "readPlanData", "experienceDialogConfig", "adIntroduce", "emojiList"}) {
            if (typeConfigParts != null && !typeConfigParts.contains(part)) {
                typeConfig.remove(part);
            }
        }

        JsonObject details = new JsonObject();
        details.add("advertDetails", advert);
        details.add("materialConfig", material);
        details.add("advertTypeConfig", typeConfig);
        details.add("rewardTipsConfig", tips);
        details.addProperty("rewardWaitSecond", 2);
        JsonObject closeButton = new JsonObject();
        closeButton.addProperty("buttonText", "关闭");
        closeButton.addProperty("showWaitSecond", 1);
        details.add("closeButtonConfig", closeButton);
        details.addProperty("adUrl", base + "page/landing");
        details.add("easyTaskResp", easyTasks(logId, type, typeData));
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("appName", "语音测试应用");
        appInfo.addProperty("appVersion", "1.0.0");
        appInfo.addProperty("developer", "示例开发者");
        appInfo.addProperty("appIcon", base + "img/app.png");
        appInfo.addProperty("privacyUrl", base + "page/privacy");
        appInfo.addProperty("downloadButtonText", "立即下载");
        appInfo.addProperty("delaySecondClose", 3);
        JsonArray permissions = new JsonArray();
        JsonObject permission = new JsonObject();
        permission.addProperty("permissionName", "网络");
        permission.addProperty("permissionDesc", "访问网络");
        permissions.add(permission);
        appInfo.add("appPermissionList", permissions);
        details.add("advertAppInfo", appInfo);
        return details;
    }

    private static JsonObject easyTasks(String logId, String type, JsonObject typeData) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject task = new JsonObject();
            task.addProperty("adId", "easy-" + i);
            task.addProperty("adName", "简单任务" + (i + 1));
            task.addProperty("iconUrl", base + "img/easy" + i + ".png");
            task.addProperty("logId", logId + "-easy-" + i);
            SERVED.add(logId + "-easy-" + i);
            task.addProperty("packageName", "com.example.easy" + i);
            task.addProperty("downloadUrl", base + "apk/" + logId + "-easy-" + i + ".apk");
            task.addProperty("advertType", type);
            task.addProperty("taskStatus", 0);
            task.add("advertTypeData", typeData);
            JsonObject config = new JsonObject();
            JsonArray buttonTexts = new JsonArray();
            buttonTexts.add("去体验");
            config.add("taskButtonText", buttonTexts);
            config.add("rightTopTips", buttonTexts);
            config.addProperty("overTaskButtonText", "体验完成后回到这里领取");
            config.addProperty("advertTips", "打开应用体验一会儿");
            config.addProperty("minButtonText", "去完成");
            config.addProperty("minButtonTextDoing", "继续");
            config.addProperty("hasGetRewardText", "已领取${rewardName}");
            task.add("easyTaskConfig", config);
            list.add(task);
        }
        JsonObject page = new JsonObject();
        page.addProperty("enableMiuiExperiment", 0);
        page.addProperty("pageTips", "完成简单任务领取更多奖励");
        page.addProperty("pageBottomTipsPic", base + "img/footer.png");
        JsonObject resp = new JsonObject();
        resp.add("easyTaskData", list);
        resp.add("pageConfig", page);
        return resp;
    }

    /** 0.2 s of a quiet 440 Hz tone, 8 kHz 8-bit mono PCM. */
    private static byte[] wav() {
        int samples = 1600;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 8000);
        writeInt(out, 8000);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (20 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(StandInHttp.read(in), StandardCharsets.UTF_8).trim();
        }
        if (!text.startsWith("{")) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static void envelope(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        if (data instanceof String) {
            envelope.addProperty("data", (String) data);
        } else if (data != null) {
            envelope.add("data", GSON.toJsonTree(data));
        }
        StandInHttp.send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }
}
