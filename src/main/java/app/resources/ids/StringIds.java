/*
 * Holds int constants for string names, one per field, declared in ascending name order with
 * values rising alongside. Every field is static and final. Two of them,
 * mr_controller_collapse_group and mr_controller_expand_group, are blank finals set by the static
 * block, so they are read when the code runs and trigger this class's initialization. The compiler
 * copies the remaining values into each class that uses them.
 */
package app.resources.ids;

public final class StringIds {
  /**
   * The 29 abc_ values run consecutively from 2131623936 to 2131623964, in name order.
   */
  public static final int abc_action_bar_home_description = 2131623936;

  public static final int abc_action_bar_up_description = 2131623937;

  public static final int abc_action_menu_overflow_description = 2131623938;

  public static final int abc_action_mode_done = 2131623939;

  public static final int abc_activity_chooser_view_see_all = 2131623940;

  public static final int abc_activitychooserview_choose_application = 2131623941;

  public static final int abc_capital_off = 2131623942;

  public static final int abc_capital_on = 2131623943;

  public static final int abc_font_family_body_1_material = 2131623944;

  public static final int abc_font_family_body_2_material = 2131623945;

  public static final int abc_font_family_button_material = 2131623946;

  public static final int abc_font_family_caption_material = 2131623947;

  public static final int abc_font_family_display_1_material = 2131623948;

  public static final int abc_font_family_display_2_material = 2131623949;

  public static final int abc_font_family_display_3_material = 2131623950;

  public static final int abc_font_family_display_4_material = 2131623951;

  public static final int abc_font_family_headline_material = 2131623952;

  public static final int abc_font_family_menu_material = 2131623953;

  public static final int abc_font_family_subhead_material = 2131623954;

  public static final int abc_font_family_title_material = 2131623955;

  public static final int abc_search_hint = 2131623956;

  public static final int abc_searchview_description_clear = 2131623957;

  public static final int abc_searchview_description_query = 2131623958;

  public static final int abc_searchview_description_search = 2131623959;

  public static final int abc_searchview_description_submit = 2131623960;

  public static final int abc_searchview_description_voice = 2131623961;

  public static final int abc_shareactionprovider_share_with = 2131623962;

  public static final int abc_shareactionprovider_share_with_application = 2131623963;

  public static final int abc_toolbar_collapse_description = 2131623964;

  /**
   * The mr_ values start again at 2131624017 and rise by one through 2131624037.
   */
  public static final int mr_button_content_description = 2131624017;

  public static final int mr_cast_button_connected = 2131624018;

  public static final int mr_cast_button_connecting = 2131624019;

  public static final int mr_cast_button_disconnected = 2131624020;

  public static final int mr_chooser_searching = 2131624021;

  public static final int mr_chooser_title = 2131624022;

  public static final int mr_controller_album_art = 2131624023;

  public static final int mr_controller_casting_screen = 2131624024;

  public static final int mr_controller_close_description = 2131624025;

  /**
   * This blank final gets 2131624026 from the static block, which places it between
   * mr_controller_close_description and mr_controller_disconnect.
   */
  public static final int mr_controller_collapse_group;

  public static final int mr_controller_disconnect = 2131624027;

  /**
   * This field gets 2131624028 in the static block. Like mr_controller_collapse_group, it cannot
   * be used as a switch case label.
   */
  public static final int mr_controller_expand_group;

  public static final int mr_controller_no_info_available = 2131624029;

  public static final int mr_controller_no_media_selected = 2131624030;

  public static final int mr_controller_pause = 2131624031;

  public static final int mr_controller_play = 2131624032;

  public static final int mr_controller_stop = 2131624033;

  public static final int mr_controller_stop_casting = 2131624034;

  public static final int mr_controller_volume_slider = 2131624035;

  public static final int mr_system_route_name = 2131624036;

  public static final int mr_user_route_category_name = 2131624037;

  /**
   * These two values are two apart: search_menu_title is 2131624091 and
   * status_bar_notification_info_overflow is 2131624093.
   */
  public static final int search_menu_title = 2131624091;

  public static final int status_bar_notification_info_overflow = 2131624093;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each blank final must be assigned exactly once here, or the class does not compile.
    mr_controller_collapse_group = 2131624026;
    mr_controller_expand_group = 2131624028;
  }

}
