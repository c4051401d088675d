/*
 * Holds the string keys that label analytics content types, grouped by screen or feature: login,
 * main screen, navigation, notifications, profile, inbox, info, group, purchases, admissions,
 * tickets and next sessions. Every member is a public static final String, so each value is a
 * compile-time constant inlined into its callers. A changed value only takes effect in callers
 * that are recompiled. No two keys share a value, so each logged key maps back to one constant.
 */
package com.beldavik.config;

/*
 * Analytics content type
 */
public class AnalyticsContentTypes {
    //Loggin/Register
    public static final String LOGIN = "login";
    /**
     * These main-screen keys are separate values from the navigation keys below, so MAIN_LOGIN and
     * NAVIGATION_LOGIN count the two entry points apart.
     */
    public static final String MAIN_BOOK = "main_book";
    public static final String MAIN_INFO = "main_info";
    public static final String MAIN_LOGIN = "main_login";
    public static final String MAIN_PURCHASES = "main_purchases";

    /**
     * Each navigation key is navigation_ plus the target, e.g. NAVIGATION_TICKETS holds
     * navigation_tickets.
     */
    public static final String NAVIGATION_CENTER_SWITCH = "navigation_center_switch";
    public static final String NAVIGATION_FEATURED ="navigation_featured";
    public static final String NAVIGATION_INBOX ="navigation_inbox";
    public static final String NAVIGATION_INFO = "navigation_info";
    public static final String NAVIGATION_LOGIN ="navigation_login";
    public static final String NAVIGATION_NOTIFICATIONS ="navigation_notifications";
    public static final String NAVIGATION_PROFILE = "navigation_profile";
    public static final String NAVIGATION_PURCHASES = "navigation_purchases";
    public static final String NAVIGATION_TICKETS = "navigation_tickets";
    public static final String NAVIGATION_WALL ="navigation_wall";


    /**
     * Login-flow keys, apart from the bare LOGIN key above; LOGIN_REGISTER and
     * LOGIN_REGISTER_SUBMIT separate opening registration from submitting it.
     */
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String LOGIN_MAGIC = "login_magic";
    public static final String LOGIN_METHOD_SWAP = "login_method_swap";
    public static final String LOGIN_REGISTER = "login_register";
    public static final String LOGIN_REGISTER_SUBMIT = "login_register_submit";

    //Notifications
    public static final String NOTIFICATION_REMOVE = "notification_remove";
    /**
     * The two removal keys differ only by the _all suffix, so queries on the prefix
     * notification_remove match both.
     */
    public static final String NOTIFICATION_REMOVE_ALL = "notification_remove_all";
    public static final String NOTIFICATION_PURCHASE_LIST = "notification_purchase_list";
    /**
     * What gets recorded is the value, which does not always repeat the constant name:
     * NOTIFICATION_QUICK_ACTION_PAY holds notification_quick_action_queue_pay and
     * NOTIFICATION_QUICK_ACTION_QUEUE_ACCEPT holds notification_quick_action_queue_confirm.
     */
    public static final String NOTIFICATION_QUICK_ACTION_PAY = "notification_quick_action_queue_pay";
    public static final String NOTIFICATION_QUICK_ACTION_DONT_PAY = "notification_quick_action_queue_dont_pay";
    public static final String NOTIFICATION_QUICK_ACTION_TICKET_CONFIRM = "notification_quick_action_ticket_confirm";
    public static final String NOTIFICATION_QUICK_ACTION_TICKET_DISMISS = "notification_quick_action_ticket_dismiss";
    public static final String NOTIFICATION_QUICK_ACTION_QUEUE_ACCEPT = "notification_quick_action_queue_confirm";
    public static final String NOTIFICATION_QUICK_ACTION_QUEUE_DISMISS = "notification_quick_action_queue_dismiss";

    //Profile
    public static final String PROFILE = "profile";
    /**
     * The two _ERROR keys pair with MODIFY_INFO and MODIFY_PASS, sharing their value with an
     * _error suffix added.
     */
    public static final String PROFILE_LOGOUT = "profile_logout";
    public static final String PROFILE_MODIFY_INFO = "profile_mofify_info";
    public static final String PROFILE_MODIFY_INFO_ERROR = "profile_mofify_info_error";
    public static final String PROFILE_MODIFY_NOTIFICATION = "profile_modify_notification";
    public static final String PROFILE_MODIFY_PASS = "profile_modify_pass";
    public static final String PROFILE_MODIFY_PASS_ERROR = "profile_modify_pass_error";
    public static final String PROFILE_MODIFY_PAYMENT_METHOD = "profile_modify_payment_method";
    public static final String PROFILE_MODIFY_PHOTO = "profile_modify_photo";

    //Inbox
    public static final String INBOX_HIGHLIGHT = "inbox_highlight";
    /**
     * Inbox keys share the inbox_ prefix with INBOX_HIGHLIGHT above.
     */
    public static final String INBOX_READ = "inbox_read";
    public static final String INBOX_DOWNLOAD = "inbox_download";
    
    //Info
    public static final String INFO_ADDRESS = "info_address";
    /**
     * Contact-info keys, one per channel, all prefixed info_.
     */
    public static final String INFO_EMAIL = "info_email";
    public static final String INFO_PHONE = "info_phone";
    public static final String INFO_WEB ="info_web";

    //Group Details
    public static final String GROUP_NEXT_ADMISSION = "group_next_admission";

    //Purchases
    public static final String PURCHASES_INFO = "purchases_info";

    //Admission
    public static final String ACTIVITY_ADMISSION_DETAILS = "activity_admission_details";
    /**
     * Admission and activity-screen keys all carry the activity_ prefix, separate from the ticket
     * keys below.
     */
    public static final String ACTIVITY_ADMISSION_DETAILS_ADD_COMMENT = "activity_admission_details_add_comment";
    public static final String ACTIVITY_DAY_SWITCH = "activity_day_switch";
    public static final String ACTIVITY_MY_PURCHASES = "activity_my_purchases";
    public static final String ACTIVITY_NEW_TICKET = "activity_new_ticket";
    public static final String ACTIVITY_CANCEL_TICKET = "activity_cancel_ticket";

    /**
     * Each auto-cancel key has a _load companion, e.g. auto_ticket_cancel and
     * auto_ticket_cancel_load.
     */
    public static final String AUTO_TICKET_CANCEL = "auto_ticket_cancel";
    public static final String AUTO_TICKET_CANCEL_LOAD = "auto_ticket_cancel_load";

    /**
     * Same pairing as the auto-cancel keys: ticket_cancel with ticket_cancel_load.
     */
    public static final String TICKET_CANCEL = "ticket_cancel";
    public static final String TICKET_CANCEL_LOAD = "ticket_cancel_load";

    //General
    public static final String CENTER_SWITCH_SELECTED = "center_switch_selected";

    //Next Sessions
    public static final String NEXT_SESSION_ALL = "next_session_all";
    /**
     * Next-session keys all start with next_session_, including the branch-building swipe key
     * below.
     */
    public static final String NEXT_SESSION_GROUP = "next_session_group";
    public static final String NEXT_SESSION_ADMISSION_DETAILS = "next_session_admission_details";
    public static final String NEXT_SESSION_NEW_TICKET = "next_session_new_ticket";
    //Branch Building
    public static final String NEXT_SESSION_BRANCH_BUILDING_SWIPE = "next_session_branch_building_swipe";
}
