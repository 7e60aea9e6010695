/*
 * Turns Android data binding requests for this module's layouts into binding objects, and answers
 * the reverse lookups the binding library asks for. A layout resource id is first turned into a
 * dense internal index from 1 to 62 by INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must be
 * present, and the index then picks one of two switch methods, which check the tag text and
 * construct the matching binding class. getLayoutId goes the other way, from tag text to resource
 * id, and convertBrIdToString turns binding variable ids into names. Every table is static, filled
 * once by a static initializer and only read afterwards.
 */
package com.lanvotix.ktv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.databinding.ActivityAppInstructionsBindingImpl;
import com.lanvotix.ktv.databinding.ActivityAppUpgradeBindingImpl;
import com.lanvotix.ktv.databinding.ActivityAppUpgradeCheckBindingImpl;
import com.lanvotix.ktv.databinding.ActivityArtistDetailBindingImpl;
import com.lanvotix.ktv.databinding.ActivityClearCacheBindingImpl;
import com.lanvotix.ktv.databinding.ActivityCountryAreaActivityBindingImpl;
import com.lanvotix.ktv.databinding.ActivityDesktopClassifyBindingImpl;
import com.lanvotix.ktv.databinding.ActivityDownloadInstructionsBindingImpl;
import com.lanvotix.ktv.databinding.ActivityHandlerCameraSingBindingImpl;
import com.lanvotix.ktv.databinding.ActivityHandlerDalsariaPayBindingImpl;
import com.lanvotix.ktv.databinding.ActivityHandlerHuanshiPayBindingImpl;
import com.lanvotix.ktv.databinding.ActivityHandlerVideoDetailBindingImpl;
import com.lanvotix.ktv.databinding.ActivityHandlerXiaomiPayBindingImpl;
import com.lanvotix.ktv.databinding.ActivityHomePlayQualityBindingImpl;
import com.lanvotix.ktv.databinding.ActivityLangulationSetUpBindingImpl;
import com.lanvotix.ktv.databinding.ActivityLoginUmPhoneBindingImpl;
import com.lanvotix.ktv.databinding.ActivityMainBindingImpl;
import com.lanvotix.ktv.databinding.ActivityMoreApplicationBindingImpl;
import com.lanvotix.ktv.databinding.ActivityMusicOperatorBindingImpl;
import com.lanvotix.ktv.databinding.ActivityOriginalSingerBindingImpl;
import com.lanvotix.ktv.databinding.ActivityOriginalSingerListBindingImpl;
import com.lanvotix.ktv.databinding.ActivityPasswordLoginBindingImpl;
import com.lanvotix.ktv.databinding.ActivityPhoneCodeLoginBindingImpl;
import com.lanvotix.ktv.databinding.ActivityPhoneLoginBindingImpl;
import com.lanvotix.ktv.databinding.ActivityPictureQualityBindingImpl;
import com.lanvotix.ktv.databinding.ActivityQuestionFeedBackBindingImpl;
import com.lanvotix.ktv.databinding.ActivitySearchSongBindingImpl;
import com.lanvotix.ktv.databinding.ActivityServerHangBindingImpl;
import com.lanvotix.ktv.databinding.ActivityServiceCameraBindingImpl;
import com.lanvotix.ktv.databinding.ActivityShopDetailBindingImpl;
import com.lanvotix.ktv.databinding.ActivityShopDetailControllerBindingImpl;
import com.lanvotix.ktv.databinding.ActivitySingerListBindingImpl;
import com.lanvotix.ktv.databinding.ActivitySongListBindingImpl;
import com.lanvotix.ktv.databinding.ActivitySplashBindingImpl;
import com.lanvotix.ktv.databinding.ActivityStandedMusicBindingImpl;
import com.lanvotix.ktv.databinding.ActivityUserAgreementBindingImpl;
import com.lanvotix.ktv.databinding.ActivityUserInfoBindingImpl;
import com.lanvotix.ktv.databinding.ActivityUserLoginBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVarietyDetailBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVarietyHotBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVarietySingerMoreBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVideoDetailBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVipAgentBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVipAllKeyExchangeBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVipExchangeBindingImpl;
import com.lanvotix.ktv.databinding.ActivityVipUserAccountBindingImpl;
import com.lanvotix.ktv.databinding.ActivityWeChatCameraBindingImpl;
import com.lanvotix.ktv.databinding.ActivityWeChatViewQualityBindingImpl;
import com.lanvotix.ktv.databinding.FragmentAdvertOneBindingImpl;
import com.lanvotix.ktv.databinding.FragmentAdvertTwoBindingImpl;
import com.lanvotix.ktv.databinding.FragmentApplicationCenterBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeChildAreaBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeElderSpecialBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeFreeModuleBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeOriginalSongBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeRecommendBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeShopBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeSongStandBindingImpl;
import com.lanvotix.ktv.databinding.FragmentHomeVarietyBindingImpl;
import com.lanvotix.ktv.databinding.FragmentInstructionOneBindingImpl;
import com.lanvotix.ktv.databinding.FragmentInstructionThreeBindingImpl;
import com.lanvotix.ktv.databinding.FragmentInstructionTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps three tables that must agree: INTERNAL_LAYOUT_ID_LOOKUP, the cases of the two switch
 * methods, and InnerLayoutIdLookup. Adding a layout takes a new constant, a put into each map, and
 * a case in the method chosen by (index - 1) / 50. If the lookup put or the case is left out,
 * getDataBinder returns null for that layout. If the InnerLayoutIdLookup put is left out,
 * getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices run from 1 with no gaps. 0 is never used because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder treats any result not above 0 as not one of these
   * layouts.
   */
  private static final int LAYOUT_ACTIVITYAPPINSTRUCTIONS = 1;

  private static final int LAYOUT_ACTIVITYAPPUPGRADE = 2;

  private static final int LAYOUT_ACTIVITYAPPUPGRADECHECK = 3;

  private static final int LAYOUT_ACTIVITYARTISTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYCLEARCACHE = 5;

  private static final int LAYOUT_ACTIVITYCOUNTRYAREAACTIVITY = 6;

  private static final int LAYOUT_ACTIVITYDESKTOPCLASSIFY = 7;

  private static final int LAYOUT_ACTIVITYDOWNLOADINSTRUCTIONS = 8;

  private static final int LAYOUT_ACTIVITYHANDLERCAMERASING = 9;

  private static final int LAYOUT_ACTIVITYHANDLERDANGBEIPAY = 10;

  private static final int LAYOUT_ACTIVITYHANDLERHUANSHIPAY = 11;

  private static final int LAYOUT_ACTIVITYHANDLERVIDEODETAIL = 12;

  private static final int LAYOUT_ACTIVITYHANDLERXIAOMIPAY = 13;

  private static final int LAYOUT_ACTIVITYHOMEPLAYQUALITY = 14;

  private static final int LAYOUT_ACTIVITYLANGULATIONSETUP = 15;

  private static final int LAYOUT_ACTIVITYLOGINUMPHONE = 16;

  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYMOREAPPLICATION = 18;

  private static final int LAYOUT_ACTIVITYMUSICOPERATOR = 19;

  private static final int LAYOUT_ACTIVITYORIGINALSINGER = 20;

  private static final int LAYOUT_ACTIVITYORIGINALSINGERLIST = 21;

  private static final int LAYOUT_ACTIVITYPASSWORDLOGIN = 22;

  private static final int LAYOUT_ACTIVITYPHONECODELOGIN = 23;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 24;

  private static final int LAYOUT_ACTIVITYPICTUREQUALITY = 25;

  private static final int LAYOUT_ACTIVITYQUESTIONFEEDBACK = 26;

  private static final int LAYOUT_ACTIVITYSEARCHSONG = 27;

  private static final int LAYOUT_ACTIVITYSERVERHANG = 28;

  private static final int LAYOUT_ACTIVITYSERVICECAMERA = 29;

  private static final int LAYOUT_ACTIVITYSHOPDETAIL = 30;

  private static final int LAYOUT_ACTIVITYSHOPDETAILCONTROLLER = 31;

  private static final int LAYOUT_ACTIVITYSINGERLIST = 32;

  private static final int LAYOUT_ACTIVITYSONGLIST = 33;

  private static final int LAYOUT_ACTIVITYSPLASH = 34;

  private static final int LAYOUT_ACTIVITYSTANDEDMUSIC = 35;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 36;

  private static final int LAYOUT_ACTIVITYUSERINFO = 37;

  private static final int LAYOUT_ACTIVITYUSERLOGIN = 38;

  private static final int LAYOUT_ACTIVITYVARIETYDETAIL = 39;

  private static final int LAYOUT_ACTIVITYVARIETYHOT = 40;

  private static final int LAYOUT_ACTIVITYVARIETYSINGERMORE = 41;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 42;

  private static final int LAYOUT_ACTIVITYVIPAGENT = 43;

  private static final int LAYOUT_ACTIVITYVIPALLKEYEXCHANGE = 44;

  private static final int LAYOUT_ACTIVITYVIPEXCHANGE = 45;

  private static final int LAYOUT_ACTIVITYVIPUSERACCOUNT = 46;

  private static final int LAYOUT_ACTIVITYWECHATCAMERA = 47;

  private static final int LAYOUT_ACTIVITYWECHATVIEWQUALITY = 48;

  /**
   * Fragment layouts continue the same numbering after the activity layouts. Indices 49 and 50 are
   * the last two served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTADVERTONE = 49;

  private static final int LAYOUT_FRAGMENTADVERTTWO = 50;

  /**
   * 51 is the first index for which (index - 1) / 50 equals 1, so this constant and every later
   * one must have its case in internalGetViewDataBinding1 rather than in the first method.
   */
  private static final int LAYOUT_FRAGMENTAPPLICATIONCENTER = 51;

  private static final int LAYOUT_FRAGMENTHOMECHILDAREA = 52;

  private static final int LAYOUT_FRAGMENTHOMEELDERSPECIAL = 53;

  private static final int LAYOUT_FRAGMENTHOMEFREEMODULE = 54;

  private static final int LAYOUT_FRAGMENTHOMEORIGINALSONG = 55;

  private static final int LAYOUT_FRAGMENTHOMERECOMMEND = 56;

  private static final int LAYOUT_FRAGMENTHOMESHOP = 57;

  private static final int LAYOUT_FRAGMENTHOMESONGSTAND = 58;

  private static final int LAYOUT_FRAGMENTHOMEVARIETY = 59;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONONE = 60;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONTHREE = 61;

  /**
   * 62 is the highest index and also the number of entries put into each layout map. Since (62 -
   * 1) / 50 = 1, methodIndex never exceeds 1, so the two switch methods cover every index.
   */
  private static final int LAYOUT_FRAGMENTINSTRUCTIONTWO = 62;

  /**
   * Gives each R.layout resource id one of the small indices above, and those indices are what the
   * switch methods case on. SparseIntArray keeps its keys sorted and searches them by bisection,
   * so the order of the puts below does not matter. The 62 passed in is an initial capacity, not a
   * limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Each put pairs a resource id with its index. A second put with the same resource id would
    // replace the earlier index rather than add an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_instructions, LAYOUT_ACTIVITYAPPINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_upgrade, LAYOUT_ACTIVITYAPPUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_upgrade_check, LAYOUT_ACTIVITYAPPUPGRADECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artist_detail, LAYOUT_ACTIVITYARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_cache, LAYOUT_ACTIVITYCLEARCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_area_activity, LAYOUT_ACTIVITYCOUNTRYAREAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_desktop_classify, LAYOUT_ACTIVITYDESKTOPCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_instructions, LAYOUT_ACTIVITYDOWNLOADINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handler_camera_sing, LAYOUT_ACTIVITYHANDLERCAMERASING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handler_dalsaria_pay, LAYOUT_ACTIVITYHANDLERDANGBEIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handler_huanshi_pay, LAYOUT_ACTIVITYHANDLERHUANSHIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handler_video_detail, LAYOUT_ACTIVITYHANDLERVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handler_xiaomi_pay, LAYOUT_ACTIVITYHANDLERXIAOMIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_play_quality, LAYOUT_ACTIVITYHOMEPLAYQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_langulation_set_up, LAYOUT_ACTIVITYLANGULATIONSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_um_phone, LAYOUT_ACTIVITYLOGINUMPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_application, LAYOUT_ACTIVITYMOREAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_operator, LAYOUT_ACTIVITYMUSICOPERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_original_singer, LAYOUT_ACTIVITYORIGINALSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_original_singer_list, LAYOUT_ACTIVITYORIGINALSINGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_login, LAYOUT_ACTIVITYPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_code_login, LAYOUT_ACTIVITYPHONECODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_quality, LAYOUT_ACTIVITYPICTUREQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_feed_back, LAYOUT_ACTIVITYQUESTIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_song, LAYOUT_ACTIVITYSEARCHSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_hang, LAYOUT_ACTIVITYSERVERHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_camera, LAYOUT_ACTIVITYSERVICECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_detail, LAYOUT_ACTIVITYSHOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_detail_controller, LAYOUT_ACTIVITYSHOPDETAILCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_list, LAYOUT_ACTIVITYSINGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_list, LAYOUT_ACTIVITYSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_standed_music, LAYOUT_ACTIVITYSTANDEDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_login, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_variety_detail, LAYOUT_ACTIVITYVARIETYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_variety_hot, LAYOUT_ACTIVITYVARIETYHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_variety_singer_more, LAYOUT_ACTIVITYVARIETYSINGERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_agent, LAYOUT_ACTIVITYVIPAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_all_key_exchange, LAYOUT_ACTIVITYVIPALLKEYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_exchange, LAYOUT_ACTIVITYVIPEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_user_account, LAYOUT_ACTIVITYVIPUSERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_camera, LAYOUT_ACTIVITYWECHATCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_view_quality, LAYOUT_ACTIVITYWECHATVIEWQUALITY);
    // Fragment layouts go into the same map as activity layouts, and nothing in this class treats
    // the two kinds differently.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advert_one, LAYOUT_FRAGMENTADVERTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advert_two, LAYOUT_FRAGMENTADVERTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_center, LAYOUT_FRAGMENTAPPLICATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_child_area, LAYOUT_FRAGMENTHOMECHILDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_elder_special, LAYOUT_FRAGMENTHOMEELDERSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_free_module, LAYOUT_FRAGMENTHOMEFREEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_original_song, LAYOUT_FRAGMENTHOMEORIGINALSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_recommend, LAYOUT_FRAGMENTHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_shop, LAYOUT_FRAGMENTHOMESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_song_stand, LAYOUT_FRAGMENTHOMESONGSTAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_variety, LAYOUT_FRAGMENTHOMEVARIETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instruction_one, LAYOUT_FRAGMENTINSTRUCTIONONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instruction_three, LAYOUT_FRAGMENTINSTRUCTIONTHREE);
    // After this last put the map holds 62 entries, one per constant, and no code in this class
    // writes to it again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instruction_two, LAYOUT_FRAGMENTINSTRUCTIONTWO);
  }

  /**
   * Returns the binding for a root view inflated from layoutId, or null when the id is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known id, an untagged root throws RuntimeException, and a tag
   * that is not the expected text throws IllegalArgumentException from the switch methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main maps to 17. An id absent from the table yields 0, which
    // skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This guard is what turns an unknown layout id into a null result instead of an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before dispatch, so a missing tag fails the same way for every layout:
      // RuntimeException, rather than the IllegalArgumentException a wrong tag gets. The switch
      // methods therefore never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the bindings are split into lookup methods of 50 layouts each
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division picks the method. Index 50 gives (50 - 1) / 50 = 0, index 51 gives 50 /
      // 50 = 1, and index 62 gives 61 / 50 = 1. With 62 indices no other value occurs; a value
      // with no case would fall through to the null return.
      switch(methodIndex) {
        case 0: {
          // Indices 1 to 50 land here.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Indices 51 to 62 land here.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids. It would also be reached for a methodIndex without a case,
    // but none occurs with the current indices.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. For a known layout id it reads the first
   * view's tag and throws RuntimeException when that tag is null. No binding is constructed for
   * any id, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-index lookup as the single-view overload. A result of 0 means the id is
    // not in the table, and then no tag is read at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a known layout with a non-null tag.
    return null;
  }

  /**
   * Reverse of the first step of getDataBinder: given the tag text found on a root view, returns
   * the R.layout id it was inflated from. A null or unknown tag gives 0. For example,
   * "layout/activity_main_0" yields R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null gets 0 here, the same answer an unknown tag gets below, without touching
    // InnerLayoutIdLookup and so without starting its class initialisation.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block. The map is
    // therefore filled on first use, and JVM class initialisation runs that block once even when
    // several threads call in.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name from InnerBrLookup: 0 gives "_all", 1 gives "holder"
   * and 2 gives "onClick". Any other id, negative ones included, returns null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here triggers the static block of InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No default is substituted, so callers receive null for unknown ids.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers for the library modules this one depends on. Their layouts are not in
    // INTERNAL_LAYOUT_ID_LOOKUP, so lookups here return 0 for them and they have to be resolved by
    // these entries. The capacity of 1 matches the one add.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency mapper is created anew on each call, and this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A new list is built on each call, so a caller changing it does not affect what later calls
    // return.
    return result;
  }

  /**
   * Builds the binding for internal indices 1 through 50. Each case accepts only the exact tag
   * text of its layout; any other tag throws IllegalArgumentException naming the layout and the
   * tag received. An index with no case returns null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the compile-time constants declared above, so a duplicate value among
    // them would stop the switch from compiling.
    switch(internalId) {
      case LAYOUT_ACTIVITYAPPINSTRUCTIONS: {
        // Because equals is called on the literal, a tag of any type can be compared without a
        // cast. A non-String tag, or a String that differs only in its suffix, fails the test and
        // reaches the throw.
        if ("layout/activity_app_instructions_0".equals(tag)) {
          // The component is passed straight through, so the binding receives null exactly when
          // getDataBinder was given null.
          return new ActivityAppInstructionsBindingImpl(component, view);
        }
        // String concatenation renders the tag with String.valueOf, so the message shows whatever
        // object was attached. The tag cannot be null here because getDataBinder rejected null
        // earlier.
        throw new IllegalArgumentException("The tag for activity_app_instructions is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAPPUPGRADE: {
        if ("layout/activity_app_upgrade_0".equals(tag)) {
          return new ActivityAppUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_upgrade is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAPPUPGRADECHECK: {
        if ("layout/activity_app_upgrade_check_0".equals(tag)) {
          return new ActivityAppUpgradeCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_upgrade_check is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYARTISTDETAIL: {
        if ("layout/activity_artist_detail_0".equals(tag)) {
          return new ActivityArtistDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_artist_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCLEARCACHE: {
        if ("layout/activity_clear_cache_0".equals(tag)) {
          return new ActivityClearCacheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clear_cache is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOUNTRYAREAACTIVITY: {
        if ("layout/activity_country_area_activity_0".equals(tag)) {
          return new ActivityCountryAreaActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_area_activity is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDESKTOPCLASSIFY: {
        if ("layout/activity_desktop_classify_0".equals(tag)) {
          return new ActivityDesktopClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_desktop_classify is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDOWNLOADINSTRUCTIONS: {
        if ("layout/activity_download_instructions_0".equals(tag)) {
          return new ActivityDownloadInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_instructions is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHANDLERCAMERASING: {
        if ("layout/activity_handler_camera_sing_0".equals(tag)) {
          return new ActivityHandlerCameraSingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handler_camera_sing is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHANDLERDANGBEIPAY: {
        if ("layout/activity_handler_dalsaria_pay_0".equals(tag)) {
          return new ActivityHandlerDalsariaPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handler_dalsaria_pay is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHANDLERHUANSHIPAY: {
        if ("layout/activity_handler_huanshi_pay_0".equals(tag)) {
          return new ActivityHandlerHuanshiPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handler_huanshi_pay is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHANDLERVIDEODETAIL: {
        if ("layout/activity_handler_video_detail_0".equals(tag)) {
          return new ActivityHandlerVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handler_video_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHANDLERXIAOMIPAY: {
        if ("layout/activity_handler_xiaomi_pay_0".equals(tag)) {
          return new ActivityHandlerXiaomiPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handler_xiaomi_pay is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOMEPLAYQUALITY: {
        if ("layout/activity_home_play_quality_0".equals(tag)) {
          return new ActivityHomePlayQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_play_quality is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLANGULATIONSETUP: {
        if ("layout/activity_langulation_set_up_0".equals(tag)) {
          return new ActivityLangulationSetUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_langulation_set_up is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINUMPHONE: {
        if ("layout/activity_login_um_phone_0".equals(tag)) {
          return new ActivityLoginUmPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_um_phone is invalid. Received: " + tag);
      }
      // activity_main has index 17 and resolves here, since (17 - 1) / 50 = 0.
      case LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMOREAPPLICATION: {
        if ("layout/activity_more_application_0".equals(tag)) {
          return new ActivityMoreApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_application is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMUSICOPERATOR: {
        if ("layout/activity_music_operator_0".equals(tag)) {
          return new ActivityMusicOperatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_operator is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYORIGINALSINGER: {
        if ("layout/activity_original_singer_0".equals(tag)) {
          return new ActivityOriginalSingerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_original_singer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYORIGINALSINGERLIST: {
        if ("layout/activity_original_singer_list_0".equals(tag)) {
          return new ActivityOriginalSingerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_original_singer_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPASSWORDLOGIN: {
        if ("layout/activity_password_login_0".equals(tag)) {
          return new ActivityPasswordLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPHONECODELOGIN: {
        if ("layout/activity_phone_code_login_0".equals(tag)) {
          return new ActivityPhoneCodeLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_code_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPHONELOGIN: {
        if ("layout/activity_phone_login_0".equals(tag)) {
          return new ActivityPhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPICTUREQUALITY: {
        if ("layout/activity_picture_quality_0".equals(tag)) {
          return new ActivityPictureQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_quality is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYQUESTIONFEEDBACK: {
        if ("layout/activity_question_feed_back_0".equals(tag)) {
          return new ActivityQuestionFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_feed_back is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSEARCHSONG: {
        if ("layout/activity_search_song_0".equals(tag)) {
          return new ActivitySearchSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_song is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSERVERHANG: {
        if ("layout/activity_server_hang_0".equals(tag)) {
          return new ActivityServerHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_server_hang is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSERVICECAMERA: {
        if ("layout/activity_service_camera_0".equals(tag)) {
          return new ActivityServiceCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_camera is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSHOPDETAIL: {
        if ("layout/activity_shop_detail_0".equals(tag)) {
          return new ActivityShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSHOPDETAILCONTROLLER: {
        if ("layout/activity_shop_detail_controller_0".equals(tag)) {
          return new ActivityShopDetailControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_detail_controller is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSINGERLIST: {
        if ("layout/activity_singer_list_0".equals(tag)) {
          return new ActivitySingerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_singer_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSONGLIST: {
        if ("layout/activity_song_list_0".equals(tag)) {
          return new ActivitySongListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_song_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSTANDEDMUSIC: {
        if ("layout/activity_standed_music_0".equals(tag)) {
          return new ActivityStandedMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_standed_music is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUSERAGREEMENT: {
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUSERLOGIN: {
        if ("layout/activity_user_login_0".equals(tag)) {
          return new ActivityUserLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVARIETYDETAIL: {
        if ("layout/activity_variety_detail_0".equals(tag)) {
          return new ActivityVarietyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_variety_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVARIETYHOT: {
        if ("layout/activity_variety_hot_0".equals(tag)) {
          return new ActivityVarietyHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_variety_hot is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVARIETYSINGERMORE: {
        if ("layout/activity_variety_singer_more_0".equals(tag)) {
          return new ActivityVarietySingerMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_variety_singer_more is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIDEODETAIL: {
        if ("layout/activity_video_detail_0".equals(tag)) {
          return new ActivityVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIPAGENT: {
        if ("layout/activity_vip_agent_0".equals(tag)) {
          return new ActivityVipAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_agent is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIPALLKEYEXCHANGE: {
        if ("layout/activity_vip_all_key_exchange_0".equals(tag)) {
          return new ActivityVipAllKeyExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_all_key_exchange is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIPEXCHANGE: {
        if ("layout/activity_vip_exchange_0".equals(tag)) {
          return new ActivityVipExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_exchange is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIPUSERACCOUNT: {
        if ("layout/activity_vip_user_account_0".equals(tag)) {
          return new ActivityVipUserAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_user_account is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWECHATCAMERA: {
        if ("layout/activity_we_chat_camera_0".equals(tag)) {
          return new ActivityWeChatCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_camera is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWECHATVIEWQUALITY: {
        if ("layout/activity_we_chat_view_quality_0".equals(tag)) {
          return new ActivityWeChatViewQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_view_quality is invalid. Received: " + tag);
      }
      // Index 49 is the first fragment layout and is still in this method, because (49 - 1) / 50 =
      // 0.
      case LAYOUT_FRAGMENTADVERTONE: {
        if ("layout/fragment_advert_one_0".equals(tag)) {
          return new FragmentAdvertOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advert_one is invalid. Received: " + tag);
      }
      // Index 50 is the last one this method serves: (50 - 1) / 50 = 0, while 51 would give 1.
      case LAYOUT_FRAGMENTADVERTTWO: {
        if ("layout/fragment_advert_two_0".equals(tag)) {
          return new FragmentAdvertTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advert_two is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case above, such as one from 51 upward. getDataBinder
    // never sends those here, so each call from it returns a binding or throws.
    return null;
  }

  /**
   * Serves internal indices 51 through 62 under the same rules as internalGetViewDataBinding0:
   * exact tag text or IllegalArgumentException, and null for an index without a case. Indices 51
   * to 100 all map to this method, so a layout added as index 63 needs its case here. Index 101
   * would give (101 - 1) / 50 = 2, for which getDataBinder has no case.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Index 51, the first case in this method.
      case LAYOUT_FRAGMENTAPPLICATIONCENTER: {
        if ("layout/fragment_application_center_0".equals(tag)) {
          return new FragmentApplicationCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application_center is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMECHILDAREA: {
        if ("layout/fragment_home_child_area_0".equals(tag)) {
          return new FragmentHomeChildAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_child_area is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEELDERSPECIAL: {
        if ("layout/fragment_home_elder_special_0".equals(tag)) {
          return new FragmentHomeElderSpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_elder_special is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEFREEMODULE: {
        if ("layout/fragment_home_free_module_0".equals(tag)) {
          return new FragmentHomeFreeModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_free_module is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEORIGINALSONG: {
        if ("layout/fragment_home_original_song_0".equals(tag)) {
          return new FragmentHomeOriginalSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_original_song is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMERECOMMEND: {
        if ("layout/fragment_home_recommend_0".equals(tag)) {
          return new FragmentHomeRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_recommend is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMESHOP: {
        if ("layout/fragment_home_shop_0".equals(tag)) {
          return new FragmentHomeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_shop is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMESONGSTAND: {
        if ("layout/fragment_home_song_stand_0".equals(tag)) {
          return new FragmentHomeSongStandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_song_stand is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEVARIETY: {
        if ("layout/fragment_home_variety_0".equals(tag)) {
          return new FragmentHomeVarietyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_variety is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINSTRUCTIONONE: {
        if ("layout/fragment_instruction_one_0".equals(tag)) {
          return new FragmentInstructionOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instruction_one is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINSTRUCTIONTHREE: {
        if ("layout/fragment_instruction_three_0".equals(tag)) {
          return new FragmentInstructionThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instruction_three is invalid. Received: " + tag);
      }
      // Index 62, the highest index in use.
      case LAYOUT_FRAGMENTINSTRUCTIONTWO: {
        if ("layout/fragment_instruction_two_0".equals(tag)) {
          return new FragmentInstructionTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instruction_two is invalid. Received: " + tag);
      }
    }
    // Reached only for an index from 51 to 62 that lacks a case, and none does, so calls from
    // getDataBinder end in a binding or an exception.
    return null;
  }

  /**
   * Keeps the names of binding variable ids in a nested class. The table is built the first time
   * convertBrIdToString reads it, not when DataBinderMapperImpl itself is initialised.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three puts below, and the ids are 0, 1 and 2 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Names are stored exactly as written and returned unchanged by convertBrIdToString.
      sKeys.put(0, "_all");
      // This numbering is separate from both the internal layout indices and the R.layout ids; the
      // same small numbers mean unrelated things in each table.
      sKeys.put(1, "holder");
      sKeys.put(2, "onClick");
    }
  }

  /**
   * Reverse table keyed by tag text instead of resource id, filled on first use by getLayoutId.
   * Each key is the same string the switch methods compare tags against. A layout renamed in one
   * table must be renamed in all three, or getLayoutId and getDataBinder will disagree about it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 62 is an initial capacity, which HashMap rounds up to 64. At the default load factor of
     * 0.75 the map resizes once while the 62 entries are added; the number affects only sizing,
     * never which keys fit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Keys follow the pattern "layout/<layout name>_0", and values are the R.layout ids. Lookup
      // is by exact string equality, so both case and suffix must match.
      sKeys.put("layout/activity_app_instructions_0", R.layout.activity_app_instructions);
      sKeys.put("layout/activity_app_upgrade_0", R.layout.activity_app_upgrade);
      sKeys.put("layout/activity_app_upgrade_check_0", R.layout.activity_app_upgrade_check);
      sKeys.put("layout/activity_artist_detail_0", R.layout.activity_artist_detail);
      sKeys.put("layout/activity_clear_cache_0", R.layout.activity_clear_cache);
      sKeys.put("layout/activity_country_area_activity_0", R.layout.activity_country_area_activity);
      sKeys.put("layout/activity_desktop_classify_0", R.layout.activity_desktop_classify);
      sKeys.put("layout/activity_download_instructions_0", R.layout.activity_download_instructions);
      sKeys.put("layout/activity_handler_camera_sing_0", R.layout.activity_handler_camera_sing);
      sKeys.put("layout/activity_handler_dalsaria_pay_0", R.layout.activity_handler_dalsaria_pay);
      sKeys.put("layout/activity_handler_huanshi_pay_0", R.layout.activity_handler_huanshi_pay);
      sKeys.put("layout/activity_handler_video_detail_0", R.layout.activity_handler_video_detail);
      sKeys.put("layout/activity_handler_xiaomi_pay_0", R.layout.activity_handler_xiaomi_pay);
      sKeys.put("layout/activity_home_play_quality_0", R.layout.activity_home_play_quality);
      sKeys.put("layout/activity_langulation_set_up_0", R.layout.activity_langulation_set_up);
      sKeys.put("layout/activity_login_um_phone_0", R.layout.activity_login_um_phone);
      // This entry is why getLayoutId("layout/activity_main_0") returns R.layout.activity_main.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_more_application_0", R.layout.activity_more_application);
      sKeys.put("layout/activity_music_operator_0", R.layout.activity_music_operator);
      sKeys.put("layout/activity_original_singer_0", R.layout.activity_original_singer);
      sKeys.put("layout/activity_original_singer_list_0", R.layout.activity_original_singer_list);
      sKeys.put("layout/activity_password_login_0", R.layout.activity_password_login);
      sKeys.put("layout/activity_phone_code_login_0", R.layout.activity_phone_code_login);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_picture_quality_0", R.layout.activity_picture_quality);
      sKeys.put("layout/activity_question_feed_back_0", R.layout.activity_question_feed_back);
      sKeys.put("layout/activity_search_song_0", R.layout.activity_search_song);
      sKeys.put("layout/activity_server_hang_0", R.layout.activity_server_hang);
      sKeys.put("layout/activity_service_camera_0", R.layout.activity_service_camera);
      sKeys.put("layout/activity_shop_detail_0", R.layout.activity_shop_detail);
      sKeys.put("layout/activity_shop_detail_controller_0", R.layout.activity_shop_detail_controller);
      sKeys.put("layout/activity_singer_list_0", R.layout.activity_singer_list);
      sKeys.put("layout/activity_song_list_0", R.layout.activity_song_list);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_standed_music_0", R.layout.activity_standed_music);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_user_login_0", R.layout.activity_user_login);
      sKeys.put("layout/activity_variety_detail_0", R.layout.activity_variety_detail);
      sKeys.put("layout/activity_variety_hot_0", R.layout.activity_variety_hot);
      sKeys.put("layout/activity_variety_singer_more_0", R.layout.activity_variety_singer_more);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_vip_agent_0", R.layout.activity_vip_agent);
      sKeys.put("layout/activity_vip_all_key_exchange_0", R.layout.activity_vip_all_key_exchange);
      sKeys.put("layout/activity_vip_exchange_0", R.layout.activity_vip_exchange);
      sKeys.put("layout/activity_vip_user_account_0", R.layout.activity_vip_user_account);
      sKeys.put("layout/activity_we_chat_camera_0", R.layout.activity_we_chat_camera);
      sKeys.put("layout/activity_we_chat_view_quality_0", R.layout.activity_we_chat_view_quality);
      // Fragment layouts share this map with activity layouts and are keyed the same way.
      sKeys.put("layout/fragment_advert_one_0", R.layout.fragment_advert_one);
      sKeys.put("layout/fragment_advert_two_0", R.layout.fragment_advert_two);
      sKeys.put("layout/fragment_application_center_0", R.layout.fragment_application_center);
      sKeys.put("layout/fragment_home_child_area_0", R.layout.fragment_home_child_area);
      sKeys.put("layout/fragment_home_elder_special_0", R.layout.fragment_home_elder_special);
      sKeys.put("layout/fragment_home_free_module_0", R.layout.fragment_home_free_module);
      sKeys.put("layout/fragment_home_original_song_0", R.layout.fragment_home_original_song);
      sKeys.put("layout/fragment_home_recommend_0", R.layout.fragment_home_recommend);
      sKeys.put("layout/fragment_home_shop_0", R.layout.fragment_home_shop);
      sKeys.put("layout/fragment_home_song_stand_0", R.layout.fragment_home_song_stand);
      sKeys.put("layout/fragment_home_variety_0", R.layout.fragment_home_variety);
      sKeys.put("layout/fragment_instruction_one_0", R.layout.fragment_instruction_one);
      sKeys.put("layout/fragment_instruction_three_0", R.layout.fragment_instruction_three);
      // With this final put the map holds 62 entries, covering the same layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_instruction_two_0", R.layout.fragment_instruction_two);
    }
  }
}
