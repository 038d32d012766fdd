/*
 * Maps drawable resource names to the integer identifiers that Android uses to look those
 * drawables up at run time. Every member is a public static final int on one final class. Callers
 * read a name such as abc_ic_clear_material and pass its value to a resource API such as
 * Resources.getDrawable or ContextCompat.getDrawable, which returns the actual drawable. No
 * instance is ever needed, and no state changes, because each value is a constant fixed when the
 * class is compiled.
 */
package com.example.mylibrary;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it
 * rather than looking it up here. If an identifier in this class changes, code built against the
 * old number keeps using that old number until it is recompiled. No two fields share a value, so
 * the constants can serve as case labels in one switch without a duplicate-label compile error,
 * and a value maps back to at most one name in this class.
 */
public final class R$drawable
{
	/**
	 * Every value starts with the same two high bytes, 0x7F07, and differs only in the low 16
	 * bits. This follows the Android resource-ID layout of package byte, type byte, then entry
	 * index. The low part begins at 0x0008 and rises by exactly one per field through
	 * abc_vector_test. For example, abc_btn_borderless_material, two fields down, is 0x7F070008
	 * plus 2, which is 0x7F07000A.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7F070008;
	public static final int abc_action_bar_item_background_material = 0x7F070009;
	public static final int abc_btn_borderless_material = 0x7F07000A;
	public static final int abc_btn_check_material = 0x7F07000B;
	/**
	 * The _anim variant and the _to_on_mtrl_000 and _015 entries are separate identifiers, each
	 * resolving to its own drawable. Nothing in this class links one to another, so a caller must
	 * name the exact variant it wants.
	 */
	public static final int abc_btn_check_material_anim = 0x7F07000C;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7F07000D;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7F07000E;
	public static final int abc_btn_colored_material = 0x7F07000F;
	public static final int abc_btn_default_mtrl_shape = 0x7F070010;
	public static final int abc_btn_radio_material = 0x7F070011;
	public static final int abc_btn_radio_material_anim = 0x7F070012;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070013;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070014;
	/**
	 * The digit suffixes _00001 and _00012 are only part of the names and have no bearing on the
	 * IDs. The two values are adjacent, 0x7F070015 and 0x7F070016, even though the suffixes differ
	 * by eleven.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070015;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F070016;
	public static final int abc_cab_background_internal_bg = 0x7F070017;
	public static final int abc_cab_background_top_material = 0x7F070018;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7F070019;
	public static final int abc_control_background_material = 0x7F07001A;
	public static final int abc_dialog_material_background = 0x7F07001B;
	public static final int abc_edit_text_material = 0x7F07001C;
	public static final int abc_ic_ab_back_material = 0x7F07001D;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F07001E;
	public static final int abc_ic_clear_material = 0x7F07001F;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F070020;
	public static final int abc_ic_go_search_api_material = 0x7F070021;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070022;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070023;
	public static final int abc_ic_menu_overflow_material = 0x7F070024;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070025;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F070026;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7F070027;
	public static final int abc_ic_search_api_material = 0x7F070028;
	public static final int abc_ic_voice_search_api_material = 0x7F070029;
	/**
	 * The holo_dark and holo_light pairs get consecutive IDs because fields are ordered by name.
	 * Swapping dark for light in a caller changes the ID by one, but the resulting drawable is
	 * entirely different.
	 */
	public static final int abc_item_background_holo_dark = 0x7F07002A;
	public static final int abc_item_background_holo_light = 0x7F07002B;
	public static final int abc_list_divider_material = 0x7F07002C;
	public static final int abc_list_divider_mtrl_alpha = 0x7F07002D;
	public static final int abc_list_focused_holo = 0x7F07002E;
	public static final int abc_list_longpressed_holo = 0x7F07002F;
	public static final int abc_list_pressed_holo_dark = 0x7F070030;
	public static final int abc_list_pressed_holo_light = 0x7F070031;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7F070032;
	public static final int abc_list_selector_background_transition_holo_light = 0x7F070033;
	public static final int abc_list_selector_disabled_holo_dark = 0x7F070034;
	public static final int abc_list_selector_disabled_holo_light = 0x7F070035;
	public static final int abc_list_selector_holo_dark = 0x7F070036;
	public static final int abc_list_selector_holo_light = 0x7F070037;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F070038;
	public static final int abc_popup_background_mtrl_mult = 0x7F070039;
	public static final int abc_ratingbar_indicator_material = 0x7F07003A;
	public static final int abc_ratingbar_material = 0x7F07003B;
	public static final int abc_ratingbar_small_material = 0x7F07003C;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F07003D;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F07003E;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F07003F;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7F070040;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7F070041;
	public static final int abc_seekbar_thumb_material = 0x7F070042;
	public static final int abc_seekbar_tick_mark_material = 0x7F070043;
	public static final int abc_seekbar_track_material = 0x7F070044;
	public static final int abc_spinner_mtrl_am_alpha = 0x7F070045;
	public static final int abc_spinner_textfield_background_material = 0x7F070046;
	public static final int abc_star_black_48dp = 0x7F070047;
	public static final int abc_star_half_black_48dp = 0x7F070048;
	public static final int abc_switch_thumb_material = 0x7F070049;
	public static final int abc_switch_track_mtrl_alpha = 0x7F07004A;
	public static final int abc_tab_indicator_material = 0x7F07004B;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7F07004C;
	public static final int abc_text_cursor_material = 0x7F07004D;
	public static final int abc_text_select_handle_left_mtrl = 0x7F07004E;
	public static final int abc_text_select_handle_middle_mtrl = 0x7F07004F;
	public static final int abc_text_select_handle_right_mtrl = 0x7F070050;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7F070051;
	public static final int abc_textfield_default_mtrl_alpha = 0x7F070052;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070053;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070054;
	public static final int abc_textfield_search_material = 0x7F070055;
	/**
	 * This is the last field of the unbroken run. Its low part 0x0056 is 86, which equals the
	 * starting 0x0008 plus 78 single steps across the 79 fields from abc_ab_share_pack_mtrl_alpha
	 * to here.
	 */
	public static final int abc_vector_test = 0x7F070056;
	public static final int adaptive_icon = 0x7F070057;
	public static final int adaptive_icon_background = 0x7F070058;
	public static final int adaptive_icon_foreground = 0x7F070059;
	/**
	 * From here on, the low 16 bits still rise in name order but no longer step by one.
	 * adaptive_icon_foreground is 0x7F070059, while this field is 0x7F07005B, and no field holds
	 * 0x7F07005A. Code must never derive one ID from another by adding an offset; it should always
	 * use the named constant.
	 */
	public static final int admob_close_button_black_circle_white_cross = 0x7F07005B;
	public static final int admob_close_button_white_circle_black_cross = 0x7F07005C;
	public static final int avd_hide_password = 0x7F070060;
	public static final int avd_show_password = 0x7F070061;
	public static final int btn_checkbox_checked_mtrl = 0x7F070065;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F070066;
	public static final int btn_checkbox_unchecked_mtrl = 0x7F070067;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F070068;
	public static final int btn_radio_off_mtrl = 0x7F070069;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7F07006A;
	public static final int btn_radio_on_mtrl = 0x7F07006B;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7F07006C;
	/**
	 * The common_google_signin_btn_ fields cover each icon and text form in dark and light, with
	 * focused, normal, normal_background and disabled variants. Each is a distinct ID running from
	 * 0x7F070076 to 0x7F070087, so choosing a button state means choosing a different constant.
	 */
	public static final int common_full_open_on_phone = 0x7F070075;
	public static final int common_google_signin_btn_icon_dark = 0x7F070076;
	public static final int common_google_signin_btn_icon_dark_focused = 0x7F070077;
	public static final int common_google_signin_btn_icon_dark_normal = 0x7F070078;
	public static final int common_google_signin_btn_icon_dark_normal_background = 0x7F070079;
	public static final int common_google_signin_btn_icon_disabled = 0x7F07007A;
	public static final int common_google_signin_btn_icon_light = 0x7F07007B;
	public static final int common_google_signin_btn_icon_light_focused = 0x7F07007C;
	public static final int common_google_signin_btn_icon_light_normal = 0x7F07007D;
	public static final int common_google_signin_btn_icon_light_normal_background = 0x7F07007E;
	public static final int common_google_signin_btn_text_dark = 0x7F07007F;
	public static final int common_google_signin_btn_text_dark_focused = 0x7F070080;
	public static final int common_google_signin_btn_text_dark_normal = 0x7F070081;
	public static final int common_google_signin_btn_text_dark_normal_background = 0x7F070082;
	public static final int common_google_signin_btn_text_disabled = 0x7F070083;
	public static final int common_google_signin_btn_text_light = 0x7F070084;
	public static final int common_google_signin_btn_text_light_focused = 0x7F070085;
	public static final int common_google_signin_btn_text_light_normal = 0x7F070086;
	public static final int common_google_signin_btn_text_light_normal_background = 0x7F070087;
	public static final int design_fab_background = 0x7F07008C;
	public static final int design_ic_visibility = 0x7F07008D;
	public static final int design_ic_visibility_off = 0x7F07008E;
	public static final int design_password_eye = 0x7F07008F;
	public static final int design_snackbar_background = 0x7F070090;
	/**
	 * gcm_icon and gcm_icon2 differ only by a trailing digit but are separate IDs, 0x7F0700AA and
	 * 0x7F0700AB. Referring to one never loads the other.
	 */
	public static final int gcm_icon = 0x7F0700AA;
	public static final int gcm_icon2 = 0x7F0700AB;
	public static final int googleg_disabled_color_18 = 0x7F0700B6;
	public static final int googleg_standard_color_18 = 0x7F0700B7;
	public static final int ic_clock_black_24dp = 0x7F0700C2;
	public static final int ic_keyboard_black_24dp = 0x7F0700C3;
	/**
	 * The ic_mtrl_ chip and check fields are consecutive from 0x7F0700C6 to 0x7F0700C9.
	 * ic_keyboard_black_24dp sits just before them at 0x7F0700C3, so the jump is three entries.
	 */
	public static final int ic_mtrl_checked_circle = 0x7F0700C6;
	public static final int ic_mtrl_chip_checked_black = 0x7F0700C7;
	public static final int ic_mtrl_chip_checked_circle = 0x7F0700C8;
	public static final int ic_mtrl_chip_close_circle = 0x7F0700C9;
	public static final int icon_with_gradient = 0x7F0700DC;
	public static final int material_cursor_drawable = 0x7F0700EE;
	public static final int material_ic_calendar_black_24dp = 0x7F0700EF;
	public static final int material_ic_clear_black_24dp = 0x7F0700F0;
	public static final int material_ic_edit_black_24dp = 0x7F0700F1;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0700F2;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F0700F3;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F0700F4;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0700F5;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0700F6;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0700F7;
	/**
	 * mtrl_dialog_background through mtrl_tabs_default_indicator rise by one each, from 0x7F0700F9
	 * to 0x7F070102. mtrl_popupmenu_background and its _dark form are adjacent but name different
	 * drawables.
	 */
	public static final int mtrl_dialog_background = 0x7F0700F9;
	public static final int mtrl_dropdown_arrow = 0x7F0700FA;
	public static final int mtrl_ic_arrow_drop_down = 0x7F0700FB;
	public static final int mtrl_ic_arrow_drop_up = 0x7F0700FC;
	public static final int mtrl_ic_cancel = 0x7F0700FD;
	public static final int mtrl_ic_error = 0x7F0700FE;
	public static final int mtrl_navigation_bar_item_background = 0x7F0700FF;
	public static final int mtrl_popupmenu_background = 0x7F070100;
	public static final int mtrl_popupmenu_background_dark = 0x7F070101;
	public static final int mtrl_tabs_default_indicator = 0x7F070102;
	public static final int navigation_empty_icon = 0x7F070104;
	/**
	 * The notification_ entries and notify_panel_notification_icon_bg form one consecutive block,
	 * from 0x7F070105 to 0x7F070110. The normal, low and pressed variants are independent
	 * constants, so callers must pick the one that matches the state they draw.
	 */
	public static final int notification_action_background = 0x7F070105;
	public static final int notification_bg = 0x7F070106;
	public static final int notification_bg_low = 0x7F070107;
	public static final int notification_bg_low_normal = 0x7F070108;
	public static final int notification_bg_low_pressed = 0x7F070109;
	public static final int notification_bg_normal = 0x7F07010A;
	public static final int notification_bg_normal_pressed = 0x7F07010B;
	public static final int notification_icon_background = 0x7F07010C;
	public static final int notification_template_icon_bg = 0x7F07010D;
	public static final int notification_template_icon_low_bg = 0x7F07010E;
	public static final int notification_tile_bg = 0x7F07010F;
	public static final int notify_panel_notification_icon_bg = 0x7F070110;
	/**
	 * The test_ fields are ordinary entries with the same type byte as the rest. Nothing in the
	 * class marks them apart from the others, and they resolve like any other drawable ID.
	 */
	public static final int test_custom_background = 0x7F07012F;
	public static final int test_level_drawable = 0x7F070130;
	public static final int tooltip_frame_dark = 0x7F070132;
	public static final int tooltip_frame_light = 0x7F070133;
	/**
	 * This is the largest value here. Its low part 0x0135 is 309, well inside the 16-bit entry
	 * range of 0 to 0xFFFF, so the whole class fits within the single drawable type byte 0x07.
	 */
	public static final int utils_toast_bg = 0x7F070135;
}
