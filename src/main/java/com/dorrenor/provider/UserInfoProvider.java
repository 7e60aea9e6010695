/*
 * Central singleton for app and user settings: nearly every getter and setter pairs up on one
 * SharePreferenceUtils key with a fixed default, so values survive restarts. Only the free-song
 * list, the proxy URL map, one play-order value and the order-info map live in memory, and they
 * start empty or at defaults in each process. Playback URLs go through one path: getPlayUrl asks
 * getMusicUrl to pick the high or low URL, getNetPlayUrl turns a proxy or local address back into
 * a network URL, and the callback decides whether to return a local file, a proxy-cache URL or the
 * plain network URL. Free songs get a proxy or local URL only when setFreeMusicList has filled
 * mFreeMusicList earlier.
 */
package com.dorrenor.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dorrenor.base.BaseApplication;
import com.dorrenor.entity.HomeLabelEntity;
import com.dorrenor.entity.HttpProxyVideoBean;
import com.dorrenor.entity.MusicSmallEntity;
import com.dorrenor.interfaces.CallBack;
import com.dorrenor.interfaces.UtilService;
import com.dorrenor.network.RetrofitManager;
import com.dorrenor.utils.ClientUtils;
import com.dorrenor.utils.FilesUtils;
import com.dorrenor.utils.SharePreferenceUtils;
import com.dorrenor.utils.StrUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Obtained through getInstance. The protected constructor keeps callers on the shared instance, so
 * every caller sees the same in-memory list, map and play order.
 */
public class UserInfoProvider {
    /*
     * 强制更新类型
     */
    public static final int APPFORCE_TYPE = 1;

    /*
     * 公区vip头部列表类型
     * 前缀TYPE_
     * 0综艺
     * 1OK盒子
     * 2 热门推荐
     * 3原唱音乐会
     * 4儿童VIP
     * 5老人VIP
     * 6商城
     */
    public static final String TYPE_VARIETY = "0";
    /**
     * The type codes are strings because getHomeCode compares them with equals against
     * HomeLabelEntity types, and getHomeCodePosition compares them against the stored type list.
     */
    public static final String TYPE_OKBOX = "1";
    public static final String TYPE_HOT_RECOMMEN = "2";
    public static final String TYPE_ORIGINAL = "3";
    public static final String TYPE_CHILD = "4";
    public static final String TYPE_ELDER = "5";
    public static final String TYPE_SHOP = "6";
    /**
     * Codes 8 to 11 continue the numbered list above; 7 is taken by ORIGINAL_SONG_MORE_TYPE.
     */
    public static final String TYPE_APP_CENTER = "8";
    public static final String TYPE_FREE_MODULE = "9";
    public static final String TYPE_FREE_MODULE1 = "10";
    public static final String TYPE_FREE_MODULE2 = "11";

    /*
     * 原唱音乐会更多类型
     */
    public static final String ORIGINAL_SONG_MORE_TYPE = "7";

    /*
     * 视频是否需要清除
     */
    public static final long VIDEO_CLEAR = 0;

    /**
     * A plain public field, default 1. It is never persisted, so it returns to 1 on each process
     * start.
     */
    public int mPayType = 1;//支付方式

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static UserInfoProvider userPreference;

    /**
     * The last free-song list accepted by setFreeMusicList. getPlayUrl checks whether a play URL
     * contains one of these codes, after "mp4" is removed from the code.
     */
    private List<MusicSmallEntity> mFreeMusicList = new ArrayList<>();//存储免费的歌曲


    /**
     * Keyed by video code, which is the file name between the last '/' and ".mp4". Each value
     * keeps both the network URL and its proxy URL, so getPlayUrl reuses one proxy URL per code
     * and getNetPlayUrl can map a code back to its network URL.
     */
    private Map<String, HttpProxyVideoBean> mCacheUrlMap = new HashMap<>();//保存播放Url和生成的边下边播Url

    /**
     * After this runs, getNetPlayUrl can no longer map a non-http path back to a network URL and
     * returns the path unchanged.
     */
    public void clearCacheUrl() {
        mCacheUrlMap.clear();
    }

    protected UserInfoProvider() {
    }


    /**
     * Only getPlayOrderType reads this, and only for one channel group. Its default of 1 matches
     * the stored default.
     */
    private int playOrderType = 1;//播放方式

    //支付存储信息
    private Map<String, Object> orderInfo = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized UserInfoProvider getInstance() {
        if (userPreference == null) {
            userPreference = new UserInfoProvider();
        }
        return userPreference;
    }

    /**
     * Replaces the free-song list and deletes partial downloads for those songs. It clears the URL
     * map before swapping the list, so proxy URLs made for songs that are no longer free are never
     * reused.
     */
    public void setFreeMusicList(List<MusicSmallEntity> freeMusicList) {
        try {
            // Any early return here comes before the list and map are touched, so the previous
            // free list and cached URLs stay in place. This happens when proxy caching is off, the
            // new list is empty, or storage permission is missing.
            if (!isProxyCacheVideo()) return;
            if (freeMusicList.isEmpty()) return;
            //删除本地未下载完成的免费歌曲缓存文件
            if (!FilesUtils.isRWPerMission()) {
                FilesUtils.writeTextToFile("没有读写权限,无法删除本地未下载完成免费歌曲");
                return;
            }
            clearCacheUrl();//清除免费歌曲缓存的Url
            mFreeMusicList.clear();
            mFreeMusicList.addAll(freeMusicList);
            String cacheDir = FilesUtils.getFreeCacheMusicDir().getAbsolutePath();
            for (MusicSmallEntity music : mFreeMusicList) {
                String musicCode = music.getCode();
                // Every "mp4" is stripped from the code, so "abcmp4" gives the file name
                // "abc.mp4.download" in the free cache directory.
                musicCode = musicCode.replace("mp4", "");
                File f = new File(cacheDir + "/" + musicCode + ".mp4.download");
                // Only files with the ".mp4.download" suffix are deleted here; files named
                // "<code>.mp4" are left in place.
                if (f.exists()) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed. A null list fails on isEmpty, and a null
            // code fails partway through the loop after the list has already been replaced.
            e.printStackTrace();
        }
    }


    /**
     * 获取用户token
     */
    public String getUserToken() {
        // The default is an empty string, which isLogin treats as logged out.
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "user_token", "");
    }

    /**
     * 获取用户手机号
     */
    public String getUserPhone() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "user_phone", "");
    }

    /**
     * 获取用户头像
     */
    public String getUserAvatar() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "user_avatar", "");
    }

    /**
     * 获取视频名
     */
    public String getVideoName() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "video_name", "");
    }

    /**
     * 获取上一次免费视频名
     */
    public String getLastFreeVideoName() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "video_last_free_name", "");
    }

    /**
     * 返回用户VIP状态
     */
    public int getVipStatus() {
        // The default is 0, and exitLogin writes 0 back.
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "vip_status", 0);
    }

    /**
     * 返回是否是vip用户
     */
    public boolean isVipUser() {
        int vipStatus = getVipStatus();
        // Only status 1 or 2 counts as VIP. The default 0 and any other value give false.
        return vipStatus == 1|| vipStatus == 2;
    }

    /**
     * 获取vip过期时间
     */
    public Long getVipDateTime() {
        // exitLogin resets this to 0.
        return SharePreferenceUtils.getInstance().getLong(BaseApplication.instance, "vip_time", 0L);
    }

    /**
     * 获取视频播放链接
     */
    public String getVideoUrl() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "video_url", "");
    }

    /**
     * 获取之前免费视频播放链接
     */
    public String getLastFreeVideoUrl() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "video_last_free_url", "");
    }

    /**
     * 获取视频播放低清链接
     */
    public String getLowVideoUrl() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "video_low_url", "");
    }

    /**
     * 获取上一次视频播放低清链接
     */
    public String getLastLowVideoUrl() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "video_last_low_url", "");
    }

    /**
     * 获取当前播放歌手
     */
    public String getSingerName() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "singer_name", "");
    }

    /**
     * 获取上一次免费播放歌手
     */
    public String getLastFreeSingerName() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "singer_last_free_name", "");
    }

    /**
     * 获取单曲画质
     */
    public int getCurrentVideoPicture() {
        // -1 means no override for this video. getMusicUrl and getPictureSet(String) then fall
        // back to the global picture setting.
        return SharePreferenceUtils.getInstance()
                .getInt(BaseApplication.instance, "video_picture_set", -1);
    }

    /**
     * 获取上一次免费单曲画质
     */
    public int getLastFreeVideoPicture() {
        return SharePreferenceUtils.getInstance()
                .getInt(BaseApplication.instance, "video_last_free_picture_set", -1);
    }

    /**
     * 获取视频播放进度
     */
    public Long getVideoSeek() {
        return SharePreferenceUtils.getInstance().getLong(BaseApplication.instance, "video_seek", 0L);
    }

    /**
     * 获取已点歌曲数量
     */
    public String getAlreadySongSum() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "already_song_sum", "");
    }

    /**
     * 获取微信摄像头显示类型
     */
    public int getWeChatCameraViewShowType() {
        // The channel-based default applies only until setWeChatCameraViewShowType stores a value.
        // It gives 2 when the channel contains the given substring, otherwise 1.
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance,
                "WE_CHATCA_MERAVIEW_SHOW_TYPE", getUserChannel().contains("klok") ? 2 : 1);
    }

    /**
     * 设置微信摄像头显示类型
     */
    public void setWeChatCameraViewShowType(int type) {
        SharePreferenceUtils.getInstance()
                .putInt(BaseApplication.instance, "WE_CHATCA_MERAVIEW_SHOW_TYPE", type);
    }

    /**
     * 获取首页视频播放方式
     */
    public int getHomePlayType() {
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "home_play_type", 0);
    }

    /**
     * 设置首页视频播放方式
     */
    public void setHomePlayType(int type) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "home_play_type", type);
    }

    /**
     * 判断点歌数量是否大于0
     */
    public boolean isHaveAlreadySong() {
        // The count is stored as text and never parsed. "" or "0" gives false; any other text,
        // such as "2", gives true.
        if (StrUtils.isEmpty(getAlreadySongSum()) || getAlreadySongSum().equals("0")) {
            return false;
        }
        return true;
    }

    /**
     * 获取当前播放歌曲是否是点歌
     */
    public boolean getIsCurrentPlayAlreadySong() {
        // Written by setIsCurrentPlayStandMusic; the key is shared despite the different method
        // names.
        return SharePreferenceUtils.getInstance().getBoolean(BaseApplication.instance, "is_current_song_sum", false);
    }

    /**
     * 是否是第一首
     */
    public Boolean isFirstAddAlreadySong() {
        // True only for the exact text "1", so "01" or "2" give false.
        if (!StrUtils.isEmpty(getInstance().getAlreadySongSum()) && getInstance().getAlreadySongSum().equals("1")) {
            return true;
        }
        return false;
    }

    /*
     * 获取收藏歌曲
     */
    public String getCollectSongListString() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "collect_song", "");
    }

    /**
     * 获取当前用户的渠道
     */
    public String getUserChannel() {
        // Falls back to the default channel through StrUtils.getNotNullParam, so every channel
        // check below works on that value when nothing has been stored.
        return StrUtils.getNotNullParam(SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "user_channel", "ktvmusic"), "ktvmusic");
    }

    /**
     * 返回是否是电话渠道
     */
    public boolean isPhoneChannel() {
        // This and the checks below use exact equality. getPlayOrderType and
        // getWeChatCameraViewShowType match by substring instead.
        return getUserChannel().equals("cxkg2025");
    }

    /**
     * 是否是指定渠道
     */
    public Boolean isBaiYunLu() {
        return getUserChannel().equals("baiyunlu");
    }

    /**
     * 是否是指定渠道
     */
    public Boolean isBoShiLian() {
        return getUserChannel().equals("boShiLian");
    }

    /**
     * 是否是指定渠道
     */
    public Boolean isLangSd() {
        return getUserChannel().equals("langsd");
    }

    /**
     * 是否是指定渠道
     */
    public Boolean isYunXng() {
        return getUserChannel().equals("yunxdz");
    }

    /**
     * 是否需要关闭首页房间
     */
    public Boolean isCloseHome() {
        // Tests whether the channel text occurs inside one comma-separated literal. A channel
        // equal to any listed entry gives false (keep the home room); any channel not found gives
        // true.
        return !"zixiaodz,whkaiz,meisq,shidgx,kulitv".contains(getUserChannel());
    }

    /**
     * 是否需要支付成功后提示
     */
    public boolean isNeedPaySuccess() {
        // False only when the channel equals one of the three listed names exactly; every other
        // channel shows the pay-success prompt.
        return !getUserChannel().equals("DB_znds_pay") && !getUserChannel().equals("shafatv") && !getUserChannel().equals("sansungtv");
    }

    /*
     * 获取公区列表
     */
    public String getStaticAreaHeadListString() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "home_area_static_list", "");
    }

    /**
     * 获取播放器类型
     */
    public int getPlayType() {
        // The default player type is 1 when none has been stored.
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "PLAYER_TYPE", 1);
    }

    /**
     * 获取播放顺序
     */
    public int getPlayOrderType() {
        // For channels containing this substring, the order comes from the in-memory field. It
        // resets to 1 on restart even though setPlayOrderType also persisted it. Other channels
        // read the stored value.
        if (getUserChannel().contains("boShiLian")) {
            return playOrderType;
        } else {
            return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "PLAY_ORDER_TYPE", 1);
        }
    }

    /**
     * 设置播放顺序
     */
    public void setPlayOrderType(int type) {
        // Writes both the field and the preference, so both branches of getPlayOrderType see the
        // new value during this process.
        playOrderType = type;
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "PLAY_ORDER_TYPE", type);
    }

    /**
     * 是否需要更新
     */
    public boolean isAppUpgrade() {
        // Compares versions by removing dots and parsing the remaining digits as integers. An
        // empty upgrade version means no upgrade.
        String upgradeVersion = getAppUpgradeVersion();
        String currentVersion = StrUtils.getNotNullParam(ClientUtils.getAppVersion(BaseApplication.instance));
        try {
            if (!StrUtils.isEmpty(upgradeVersion)) {
                // Example: current "1.2.3" gives 123 and upgrade "1.2.4" gives 124; since 123 <
                // 124 the result is true.
                if (Integer.parseInt(currentVersion.replace(".", "")) < Integer.parseInt(upgradeVersion.replace(".", ""))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Text that is not numeric, or digits that overflow an int, end up here, and the
            // method reports no upgrade.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取更新类型
     */
    public int getAppUpgradeType() {
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "APP_UPGRADE", 0);
    }

    /**
     * 获取升级版本号
     */
    public String getAppUpgradeVersion() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "APP_UPGRADE_VERSION", "");
    }

    /**
     * 获取升级内容
     */
    public String getAppUpgradeContent() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "APP_UPGRADE_CONTENT", "");
    }

    /**
     * 是否具备国家代理属性
     * 1:需要 0:不需要
     */
    public boolean isCountryProxy() {
        // Only the stored value 1 counts; 0, the default and any other value give false.
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "APP_IS_COUNTRY_PROXY", 0) == 1;
    }

    /**
     * 是否具备渠道代理属性
     * 1:需要 0:不需要
     */
    public boolean isChannelProxy() {
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "APP_IS_CHANNEL_PROXY", 0) == 1;
    }

    /**
     * 获取升级地址
     */
    public String getAppUpgradeUrl() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "APP_UPGRADE_URL", "");
    }

    /**
     * 获取当前画质:0:高画质 1:低画质 -1:不需要
     */
    public int getPictureSet() {
        // -1 is the default and means no global preference; getMusicUrl then decides by imageType.
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "picture_set", -1);
    }

    /**
     * 获取点播画质
     * 1:低 0:高 -1:不需要
     */
    public int getServerPictureSet() {
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "server_picture_set", -1);
    }

    public boolean isServerHighPictureSet() {
        // Only 0 counts as high. With the default -1 this is false, so getMusicUrl returns the low
        // URL whenever one exists.
        return getServerPictureSet() == 0;
    }

    /**
     * 获取是否将日志写入本地文件
     */
    public Boolean isWriteLogToFile() {
        return SharePreferenceUtils.getInstance().getBoolean(BaseApplication.instance, "write_log_to_file", false);
    }

    /**
     * 设置是否将日志写入本地文件
     */
    public void setWriteLogToFile(int writeLogToFile) {
        // Only 1 turns file logging on; any other number turns it off.
        SharePreferenceUtils.getInstance().putBoolean(BaseApplication.instance, "write_log_to_file", writeLogToFile == 1);
    }

    /**
     * 设置试用会员热点(可领取试用会员)
     */
    public void setHotsPointVip(boolean isHotsPointVip) {
        SharePreferenceUtils.getInstance().putBoolean(BaseApplication.instance, "hots_point_vip", isHotsPointVip);
    }

    /**
     * 是否已提示会员过期
     */
    public boolean getUserVipOverduePrompted() {
        return SharePreferenceUtils.getInstance().getBoolean(BaseApplication.instance, "user_vip_overdue_prompted", false);
    }

    public void setUserVipOverduePrompted(boolean prompted) {
        SharePreferenceUtils.getInstance().putBoolean(BaseApplication.instance, "user_vip_overdue_prompted", prompted);
    }

    /**
     * 是否已提示超级会员过期
     */
    public boolean getUserSvipOverduePrompted() {
        return SharePreferenceUtils.getInstance().getBoolean(BaseApplication.instance, "user_svip_overdue_prompted", false);
    }

    public void setUserSvipOverduePrompted(boolean prompted) {
        SharePreferenceUtils.getInstance().putBoolean(BaseApplication.instance, "user_svip_overdue_prompted", prompted);
    }

    /**
     * 获取是否开启边下边播
     */
    public Boolean isProxyCacheVideo() {
        // Gates both setFreeMusicList and the proxy branch of getPlayUrl. When false, neither the
        // free list nor the URL map is updated or used.
        return SharePreferenceUtils.getInstance().getBoolean(BaseApplication.instance, "http_proxy_cache_video", false);
    }

    /**
     * 设置是否开始边下边播
     */
    public void setProxyCacheVideo(int proxyCacheVideo) {
        SharePreferenceUtils.getInstance().putBoolean(BaseApplication.instance, "http_proxy_cache_video", proxyCacheVideo == 1);
    }

    /*
     * 获取真实播放Url
     */
    public void getPlayUrl(String highUrl, CallBack<String> callBack) {
        // Passes an empty low URL, so getMusicUrl always picks highUrl here.
        getPlayUrl(highUrl, "", "0", callBack);
    }

    /*
     * 获取真实播放Url
     */
    public void getPlayUrl(String highUrl, String lowUrl, String imageType, CallBack<String> callBack) {
        // First picks the quality URL, then turns a proxy or local address back into a network
        // URL. The callback then decides what to return.
        getNetPlayUrl(getMusicUrl(highUrl, lowUrl, imageType), (playUrl) -> {
            // Records the play time against the resolved network URL before any proxy decision is
            // made.
            VideoProvider.INSTANCE.setPlayVideoTimer(System.currentTimeMillis(), playUrl);
            // Proxying needs both the stored proxy setting and VideoProvider's approval; otherwise
            // the network URL is returned as is.
            if (isProxyCacheVideo() && VideoProvider.INSTANCE.isNeedProxyVideo()) {
                if (!FilesUtils.isRWPerMission()) {
                    FilesUtils.writeTextToFile("没有读写权限，返回真实地址:" + playUrl);
                    callBack.callBack(playUrl);
                    return;
                }
                // Available space is read once, before the loop, and compared later only for free
                // songs that have no local file.
                Long userResidueSize = FilesUtils.getAppAvailableSize();//获取用户剩余内存
                try {
                    // Takes the file name without its extension, e.g. ".../abc.mp4" gives "abc". A
                    // URL without ".mp4" throws here, and the catch below returns the network URL.
                    String code = playUrl.substring(playUrl.lastIndexOf('/') + 1, playUrl.lastIndexOf(".mp4"));
                    FilesUtils.writeTextToFile("视频code:" + code);
                    // The first free song whose stripped code occurs in the URL decides the
                    // result. Later matches are never checked.
                    for (MusicSmallEntity music : mFreeMusicList) {
                        String musicCode = music.getCode();
                        musicCode = musicCode.replace("mp4", "");
                        if (playUrl.contains(musicCode)) {//如果是免费歌曲
                            HttpProxyCacheServer proxy = BaseApplication.mBaseApplication.getProxy();//获取边下边播代理服务器
                            // With no proxy server, even a free song gets its network URL.
                            if (proxy == null) {
                                FilesUtils.writeTextToFile("获取播放地址:边下边播地址解析出错返回真实地址" + playUrl);
                                callBack.callBack(playUrl);
                                return;//判断代理边下边播服务器是否打开
                            }
                            // A finished local copy takes priority over both the proxy and the
                            // space check.
                            File videoFile = new File(FilesUtils.FREE_MUSIC + "/" + musicCode + ".mp4");
                            if (videoFile.exists()) {
                                String localPath = videoFile.getAbsolutePath();//判断当前视频是否已下载
                                // Dropping the map entry means later calls build a fresh proxy URL
                                // if the local file disappears.
                                mCacheUrlMap.remove(code);//存在当前地址时移除Map中的值
                                FilesUtils.writeTextToFile("获取播放地址:本地地址" + localPath);
                                callBack.callBack(localPath);//本地已下载直接返回
                                return;
                            }
                            FilesUtils.writeTextToFile("用户剩余内存:" + userResidueSize + "M");
                            // Streams directly when available space is below
                            // FilesUtils.USER_SD_RESIDUE_MAX_SIZE, so no cache file is started.
                            if (FilesUtils.USER_SD_RESIDUE_MAX_SIZE > userResidueSize) {//用户剩余内存不足
                                FilesUtils.writeTextToFile("用户剩余内存不足500M测试模式下100M，返回真实地址:" + playUrl);
                                callBack.callBack(playUrl);
                                return;
                            }
                            String cacheUrl = "";//边下边播的Url
                            // Reusing the stored proxy URL keeps one proxy URL per code for as
                            // long as the map holds it.
                            if (mCacheUrlMap.containsKey(code)) {//判断是否存在Map集合中
                                HttpProxyVideoBean videoBean = mCacheUrlMap.get(code);
                                cacheUrl = videoBean.proxyCacheUrl;
                                FilesUtils.writeTextToFile("获取播放地址:从已经保存的集合中获取：" + cacheUrl);
                            } else {
                                // Only addresses containing "http" can be proxied; anything else,
                                // such as a local path, goes back unchanged.
                                if (!playUrl.contains("http")) {//该地址不是网络地址不进行解析
                                    FilesUtils.writeTextToFile("获取播放地址:该播放地址不是网络地址，直接返回：" + playUrl);
                                    callBack.callBack(playUrl);
                                    return;
                                }
                                // The entry is stored under the code, which lets getNetPlayUrl map
                                // a local path with the same code back to playUrl.
                                cacheUrl = proxy.getProxyUrl(playUrl);
                                HttpProxyVideoBean videoBean = new HttpProxyVideoBean();
                                videoBean.playUrl = playUrl;
                                videoBean.proxyCacheUrl = cacheUrl;
                                mCacheUrlMap.put(code, videoBean);
                                FilesUtils.writeTextToFile("获取播放地址:生成边下播放地址：" + cacheUrl);
                            }
                            callBack.callBack(cacheUrl);
                            return;
                        }
                    }
                    // Reached when no free song matched the URL, or when the free list is empty.
                    FilesUtils.writeTextToFile("不是免费歌曲：获取真实播放地址:" + playUrl);
                    callBack.callBack(playUrl);
                } catch (Exception e) {
                    // Any failure while building the proxy URL falls back to the network URL, so
                    // the callback is still invoked.
                    callBack.callBack(playUrl);
                }
            } else {
                // Either the proxy setting is off or VideoProvider does not want a proxy for this
                // video.
                FilesUtils.writeTextToFile("后台/内部，设置不允许边下边播，返回真实地址:" + playUrl);
                callBack.callBack(playUrl);
            }
        });
    }


    /**
     * 获取当前播放地址
     */
    private void getNetPlayUrl(String highUrl, CallBack<String> callBack) {
        // Converts any address that getPlayUrl may have handed out before back into a network URL,
        // then passes it to the callback synchronously.
        FilesUtils.writeTextToFile("获取真实网络播放地址" + highUrl);
        try {
            if (highUrl.contains("http")) {
                // A loopback http URL is treated as a proxy URL whose last path segment holds the
                // encoded network URL, e.g. "a%2Fb.mp4" decodes to "a/b.mp4".
                if (highUrl.contains("127.0.0.1")) {//边下边播代理地址则解析出真实地址
                    String netUrl = highUrl.substring(highUrl.lastIndexOf('/') + 1, highUrl.length());
                    netUrl = URLDecoder.decode(netUrl, "utf-8");
                    callBack.callBack(netUrl);
                } else {
                    callBack.callBack(highUrl);
                }
            } else {
                // A non-http address is treated as a path; "/x/abc.mp4" gives the code "abc". The
                // stored network URL is used when the map has that code.
                String code = highUrl.substring(highUrl.lastIndexOf('/') + 1, highUrl.lastIndexOf(".mp4"));
                if (mCacheUrlMap.containsKey(code)) {
                    HttpProxyVideoBean videoBean = mCacheUrlMap.get(code);
                    highUrl = videoBean.playUrl;
                } else {
                    FilesUtils.writeTextToFile("本地Map没有存储");
                }
                callBack.callBack(highUrl);
            }
        } catch (Exception e) {
            // Any parse or decode failure returns the input unchanged, so the callback always runs
            // once.
            callBack.callBack(highUrl);
        }
    }

    /*
     * 获取公网地址
     * 1.通过全局帮助类获取当前app内部使用的client
     */
    public static void getPublicIP(CallBack<String> callBack){
        // Runs the request asynchronously through Retrofit. If the service or call is null, the
        // callback is never invoked.
        UtilService apiService = RetrofitManager.Companion.getInstance().create(UtilService.class);
        if(apiService!= null){
            Call<String> call = apiService.getIpInfo();
            if(call != null){
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit gives a null body for unsuccessful responses, so the callback
                        // may receive null here; a network failure sends "" instead.
                        callBack.callBack(response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        callBack.callBack("");
                    }

                });

            }
        }
    }

    /*
     * 获取当前播放的地址
     * 1.判断环境前后台都在高清就走高清逻辑
     */
    private String getMusicUrl(String highUrl, String lowUrl, String imageType) {
        // Steps in order: empty low URL gives high; server picture setting not 0 gives low; the
        // per-video override beats the global setting; 1 gives low and 0 gives high; otherwise
        // imageType decides.
        if (StrUtils.isEmpty(lowUrl)) return highUrl;//低清为空直接返回高画质
        if (!isServerHighPictureSet()) return lowUrl;
        int pictureSet = getPictureSet();
        // Any value other than -1 replaces the global setting for this video, even one that is
        // neither 0 nor 1.
        if ((getCurrentVideoPicture() != -1)) pictureSet = getCurrentVideoPicture();//判断当前视频是否需要特定画质
        if (pictureSet == 1) return lowUrl;//设置低清直接走低清
        if (pictureSet == 0) return highUrl;//设置高清
        // Example: server 0, global -1, per-video -1 and imageType "2" give the low URL; an empty
        // imageType gives the high URL.
        if (!StrUtils.isEmpty(imageType)) {
            if (imageType.equals("0")) {
                return highUrl;
            } else {
                return lowUrl;
            }
        } else {
            return highUrl;
        }
    }

    /**
     * 根据传过来的来源获取画质
     */
    public int getPictureSet(String source) {
        // Uses the same steps as getMusicUrl but returns a code (0 high, 1 low) instead of a URL.
        // A server setting other than 0 always gives 1.
        if (!isServerHighPictureSet()) return 1;
        int pictureSet = getPictureSet();
        if ((getCurrentVideoPicture() != -1)) pictureSet = getCurrentVideoPicture();//判断当前视频是否需要特定画质
        // A per-video or global 0 or 1 wins over source. Any other stored value falls through to
        // the source check.
        if (pictureSet == 1 || pictureSet == 0) return pictureSet;//如果需要特定画质直接返回
        //判断来源
        if (!StrUtils.isEmpty(source)) {
            if (source.equals("0")) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }


    /**
     * 获取区域头部类型集合
     */
    public List<String> getStaticAreaHeadType() {
        // Returns null both when nothing is stored and when parsing fails, so callers cannot tell
        // the two apart.
        String homeAreaHeadStr = SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "home_area_static_list_type", "");
        if (StrUtils.isEmpty(homeAreaHeadStr)) {
            return null;
        } else {
            try {
                // Parses a JSON array of strings with fastjson; getHomeCodePosition uses the index
                // order of this list.
                List<String> homeAreaHeadList = JSON.parseArray(homeAreaHeadStr, String.class);
                return homeAreaHeadList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取头部公区列表
     */
    public List<HomeLabelEntity> getStaticAreaHeadList() {
        String homeAreaHeadStr = getStaticAreaHeadListString();
        if (StrUtils.isEmpty(homeAreaHeadStr)) {
            return null;
        } else {
            try {
                // Parsed again on every call; getHomeCode therefore parses the whole list on each
                // lookup.
                List<HomeLabelEntity> homeAreaHeadList = JSON.parseArray(homeAreaHeadStr, HomeLabelEntity.class);
                return homeAreaHeadList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /*
     * 获取收藏歌曲集合
     */
    public List<String> getCollectSongList() {
        String collectSongStr = getCollectSongListString();
        if (StrUtils.isEmpty(collectSongStr)) {
            return null;
        } else {
            try {
                // Empty or invalid stored text gives null rather than an empty list.
                List<String> songList = JSON.parseArray(collectSongStr, String.class);
                return songList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /*
     * 获取数组类型收藏歌曲
     */
    public JSONArray getCollectSongArray() {
        String collectSongStr = getCollectSongListString();
        if (StrUtils.isEmpty(collectSongStr)) {
            return null;
        } else {
            try {
                // Returns an untyped fastjson array read from the same key as getCollectSongList.
                JSONArray songArray = JSON.parseArray(collectSongStr);
                return songArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        // Logged in means only that a non-empty token is stored; VIP state is not checked.
        return !StrUtils.isEmpty(getUserToken());
    }

    /**
     * 获取登录方式
     */
    public String getLoginWay() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "user_login_way", "");
    }

    /**
     * 设置登录方式
     */
    public void setLoginWay(String loginWay) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "user_login_way", loginWay);
    }

    /**
     * 登录成功,保存数据
     */
    public void setLoginData(String userTonken, String userPhone) {
        // Stores only the token and phone; VIP status, avatar and expiry keep their earlier
        // values.
        setUserToken(userTonken);
        setUserPhone(userPhone);
    }

    /**
     * 设置完整的登录信息
     */
    public void setLoginData(String userToken, String userPhone, String userAvatar, int isVip, long expiresDate) {
        // Writes all five login keys that exitLogin resets.
        setUserToken(userToken);
        setUserPhone(userPhone);
        setVipStatus(isVip);
        setUserAvatar(userAvatar);
        setVipDateTime(expiresDate);
    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        // Resets the same five keys to their getter defaults; channel, favourites and playback
        // data are left alone.
        setUserToken("");
        setUserPhone("");
        setVipStatus(0);
        setUserAvatar("");
        setVipDateTime(0L);
    }

    /**
     * 保存用户token
     */
    public void setUserToken(String userTonken) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "user_token", userTonken);
    }

    /**
     * 保存用户手机号
     */
    public void setUserPhone(String userPhone) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "user_phone", userPhone);
    }

    /**
     * 保存用户头像
     */
    public void setUserAvatar(String userAvatar) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "user_avatar", userAvatar);
    }

    /**
     * 保存用户VIP状态
     */
    public void setVipStatus(int vipStatus) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "vip_status", vipStatus);
    }

    /**
     * 保存Vip过期时间
     */
    public void setVipDateTime(long time) {
        SharePreferenceUtils.getInstance().putLong(BaseApplication.instance, "vip_time", time);
    }

    /**
     * 保存视频播放链接
     */
    public void setVideoUrl(String videoUrl) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "video_url", videoUrl);
    }

    /**
     * 保存视频播放链接
     */
    public void setLastFreeVideoUrl(String videoUrl) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "video_last_free_url", videoUrl);
    }

    /**
     * 保存视频播放链接低清
     */
    public void setVideoLowUrl(String videoUrl) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "video_low_url", videoUrl);
    }

    /**
     * 保存上一首视频播放链接低清
     */
    public void setLastVideoLowUrl(String videoUrl) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "video_last_low_url", videoUrl);
    }

    /**
     * 保存视频播放信息
     */
    public void setVideoData(String videoUrl, String videoName) {
        setVideoUrl(videoUrl);
        setVideoName(videoName);
    }

    /**
     * 保存视频播放信息
     */
    public void setVideoData(String videoUrl, String lowVideoUrl, String videoName, String singerName, int imageSet) {
        // Stores imageSet as the per-video picture override, which getMusicUrl reads on the next
        // call.
        setVideoUrl(videoUrl);
        setVideoLowUrl(lowVideoUrl);
        setCurrentVideoPictureSet(imageSet);
        setVideoName(videoName);
        setSingerName(singerName);
    }

    /**
     * 保存上一首视频播放信息
     */
    public void setLastFreeVideoData(String videoUrl, String lowVideoUrl, String videoName, String singerName, int imageSet) {
        // Writes only the "last free" keys; the current-video keys stay unchanged.
        setLastFreeVideoUrl(videoUrl);
        setLastVideoLowUrl(lowVideoUrl);
        setLastFreeVideoPictureSet(imageSet);
        setLastFreeVideoName(videoName);
        setLastFreeSingerName(singerName);
    }

    /**
     * 清除视频播放信息
     */
    public void clearVideoData() {
        // Does not reset video_picture_set, so the last per-video override stays in effect until
        // setVideoData replaces it.
        setVideoUrl("");
        setVideoLowUrl("");
        clearVideoSeek();
        setVideoName("");
        setSingerName("");
    }

    /**
     * 保存视频播放名
     */
    public void setVideoName(String videoName) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "video_name", videoName);
    }

    /**
     * 保存视频播放名
     */
    public void setLastFreeVideoName(String videoName) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "video_last_free_name", videoName);
    }

    /**
     * 保存播放歌手
     */
    public void setSingerName(String singerName) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "singer_name", singerName);
    }

    /**
     * 保存上一首播放歌手
     */
    public void setLastFreeSingerName(String singerName) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "singer_last_free_name", singerName);
    }

    /**
     *  0简体中文  1繁体中文
     */
    public int getLanguage() {
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "LANGUAGE_TYPE", 0);
    }

    /**
     * 获取开机广告图
     */
    public String getAdvertisementImage() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "ADVERTISEMENT_IMAGE", "");
    }

    /**
     * 获取渠道图
     */
    public String getChannelImage() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "CHANNEL_IMAGE", "");
    }

    /**
     * 获取连接顺序
     */
    public int getConnectSort() {
        return SharePreferenceUtils.getInstance().getInt(BaseApplication.instance, "CONNECT_SORT", 1);
    }

    /**
     * 返回客服联系方式
     */
    public String getServerCamera() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "SERVER_CONTACT", "");
    }

    /**
     * 获取vip卖点描述
     */
    public String getChannelVipMessage() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "CHANNEL_VIP_MESSAGE", "");
    }

    /**
     * 获取客服页面背景图logo
     */
    public String getServiceBackGroundLogo() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "SERVICE_BACKGROUND_LOGO", "");
    }

    /**
     * 返回是否需要切换繁体
     */
    public boolean isLanguageTW() {
        // Only language code 1 counts as Traditional Chinese; 0 and any other value give false.
        return getLanguage() == 1;
    }

    /**
     * 保存视频进度
     */
    public void setVideoSeek(Long time) {
        SharePreferenceUtils.getInstance().putLong(BaseApplication.instance, "video_seek", time);
    }

    /**
     * 将视频进度清空
     */
    public void clearVideoSeek() {
        // Writes the same 0 that getVideoSeek returns when nothing is stored.
        SharePreferenceUtils.getInstance().putLong(BaseApplication.instance, "video_seek", 0L);
    }

    /**
     * 保存当前画质
     */
    public void setPictureSet(int pictureSet) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "picture_set", pictureSet);
    }

    /**
     * 保存点播画质
     */
    public void setServerPictureSet(int pictureSet) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "server_picture_set", pictureSet);
    }

    /**
     * 保存歌手或广告画质
     */
    public void setCurrentVideoPictureSet(int pictureSet) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "video_picture_set", pictureSet);
    }

    /**
     * 保存开机视频地址
     */
    public void setSplashVideoUrl(String url) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "video_splash_url", url);
    }

    /**
     * 获取开机视频地址
     */
    public String getSplashVideoUrl() {
        return SharePreferenceUtils.getInstance().getString(BaseApplication.instance, "video_splash_url", "");
    }

    /**
     * 保存上一首歌手或广告画质
     */
    public void setLastFreeVideoPictureSet(int pictureSet) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "video_last_free_picture_set", pictureSet);
    }

    /**
     * 保存收藏歌曲
     */
    public void setCollectSongList(String songList) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "collect_song", songList);
    }

    /**
     * 设置用户渠道
     */
    public void setUserChannel(String userChannel) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "user_channel", userChannel);
    }

    /**
     * 设置已点数量
     */
    public void setAlreadySongSum(String songSum) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "already_song_sum", songSum);
    }

    /**
     * 设置当前播放歌曲是否是点歌
     */
    public void setIsCurrentPlayStandMusic(boolean isStnadSong) {
        // Shares the key read by getIsCurrentPlayAlreadySong.
        SharePreferenceUtils.getInstance().putBoolean(BaseApplication.instance, "is_current_song_sum", isStnadSong);
    }

    /**
     * 设置公区列表
     */
    public void setStaticAreaHeadList(String staticAreaList) {
        // The text is expected to be a JSON array that getStaticAreaHeadList can parse into
        // HomeLabelEntity items.
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "home_area_static_list", staticAreaList);
    }

    /**
     * 设置公区类型列表
     */
    public void setStaticAreaHeadListType(String staticAreaListType) {
        // Stored as JSON text; getStaticAreaHeadType parses it as a list of strings.
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "home_area_static_list_type", staticAreaListType);
    }

    /**
     * 设置播放器类型
     */
    public void setPlayType(int type) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "PLAYER_TYPE", type);
    }

    /**
     * 设置语言
     */
    public void setLanguage(int code) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "LANGUAGE_TYPE", code);
    }

    /**
     * 设置开机广告图
     */
    public void setAdvertisementImage(String image) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "ADVERTISEMENT_IMAGE", image);
    }

    /**
     * app升级
     */
    public void setAppUpGradeType(int code) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "APP_UPGRADE", code);
    }

    /**
     * 设置升级版本号
     */
    public void setAppUpGradeVersion(String version) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "APP_UPGRADE_VERSION", version);
    }

    /**
     * 设置升级内容
     */
    public void setAppUpGradeContent(String content) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "APP_UPGRADE_CONTENT", content);
    }

    /**
     * 设置是否是代理国家属性
     */
    public void setCountryProxy(int isProxy) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "APP_IS_COUNTRY_PROXY", isProxy);
    }

    /**
     * 设置是否是代理渠道属性
     */
    public void setChannelProxy(int isProxy) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "APP_IS_CHANNEL_PROXY", isProxy);
    }

    /**
     * 设置渠道图
     */
    public void setChannelImage(String image) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "CHANNEL_IMAGE", image);
    }

    /**
     * 设置编连接顺序
     */
    public void setConnectSort(int code) {
        SharePreferenceUtils.getInstance().putInt(BaseApplication.instance, "CONNECT_SORT", code);
    }

    /**
     * 设置客服联系方式
     */
    public void setServerCamera(String camera) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "SERVER_CONTACT", camera);
    }

    /**
     * 设置渠道vip描述
     */
    public void setChannelVipMessage(String message) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "CHANNEL_VIP_MESSAGE", message);
    }

    /**
     * 设置服务页面背景图片Logo
     */
    public void setServiceBackGroundLogo(String logo) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "SERVICE_BACKGROUND_LOGO", logo);
    }

    /**
     * 设置更新的Url
     */
    public void setAppUpGradeUrl(String url) {
        SharePreferenceUtils.getInstance().putString(BaseApplication.instance, "APP_UPGRADE_URL", url);
    }

    /**
     * 获取公区标签code
     */
    public String getHomeCode(String type) {
        // Returns the code of the first label whose type equals the given type. It returns null
        // when the list is missing, unparsable or has no match.
        List<HomeLabelEntity> labelList = getStaticAreaHeadList();
        if (labelList != null) {
            for (int i = 0; i < labelList.size(); i++) {
                if (labelList.get(i) != null) {
                    // Null labels and labels with empty types are skipped, so they never match.
                    if (!StrUtils.isEmpty(labelList.get(i).getType())) {
                        if (labelList.get(i).getType().equals(type)) {
                            return labelList.get(i).getCode();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取公区标签类型位置
     */
    public int getHomeCodePosition(String type) {
        // Returns the index of the first equal entry in the stored type list, or -1 when there is
        // no list or no match.
        List<String> labelList = getStaticAreaHeadType();
        if (labelList != null) {
            for (int i = 0; i < labelList.size(); i++) {
                if (labelList.get(i) != null) {
                    if (labelList.get(i).equals(type)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 当前播放歌曲
     */
    public void updateCurrentPlaySong(MusicSmallEntity song) {
        // Saves the song as the current video only when the queue count is "" or "0" and the
        // current song did not come from the queue.
        if (StrUtils.isEmpty(getAlreadySongSum()) || getAlreadySongSum().equals("0")) {
            if (!getInstance().getIsCurrentPlayAlreadySong()) {
                // Passes the global picture setting as the per-video override. For example, a
                // stored global 1 makes getMusicUrl treat this song as low quality.
                getInstance().setVideoData(song.getPalyUrl(), song.getPlayUrl2(), song.getName(), song.getSinger(), getInstance().getPictureSet());
            }
        }
    }

    /**
     * 获取支付信息
     */
    public Map<String, Object> getOrderInfo() {
        // Returns the live map rather than a copy, so changes made by callers are seen by every
        // other caller of the singleton.
        return orderInfo;
    }
}
