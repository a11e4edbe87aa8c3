/*
 * Holds notification and promotion state as public static fields shared across screens, along with
 * two nested classes of constants. Nothing here reads or writes the fields; their values change
 * only through code elsewhere.
 */
package com.cyvezo.SyveLor;

import com.google.gson.JsonArray;

import java.util.List;

public final class Global_Notification {

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    public static class Extra {
        public static final String IMAGES = "IMAGES";
        public static final String IMAGE_POSITION = "IMAGE_POSITION";
    }

    public static JsonArray jsonArray_dataList_promation;
    public static  Notication_GetDataJson data_noti;
    public static GetPromotionDetail listview_Promotion_detail;
    public static InboxMesses inbox_mess;
    public static   List<Getdata_listview_Promotion.OutputBean> listview_Promotion;
    public static boolean CheckloadInformation_android = false;
    public static boolean CheckloadInformation = true;
    /**
     * The strings start empty rather than null, so calling equals on them is safe until something
     * assigns null.
     */
    public static int NotificationId = 0;
    public static String PromotionId = "";
    public static String viewMessageId = "";
    public static String viewPromotionId = "";
    public static String viewtype = "";
    public static String message = "";
    public static String title = "";
    public static Boolean comeFromMainActivity = true;
    public static boolean check_add_tab = true;






}
