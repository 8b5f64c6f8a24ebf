/*
 * Groups integer resource identifiers for the view package into nested classes by kind. The
 * lowerCamel fields copy values from R, and these are the ones the shown code reads: LoadingDialog
 * uses loadingDialogTheme, loadingLayout, progressBar and loadingMessage; MyListView uses
 * listHeader, the header ids and pullArrow. The upper-case fields hold literal numbers, and each
 * name repeats its value, apart from a few commented ones. All members are static final.
 */
package com.bradeno.view;

/**
 * 资源ID常量.
 */
public final class ResourceIds {

	/**
	 * Holds attribute arrays and positions inside them. Each STYLEABLE_<n>_INDEX_<k> equals k and
	 * pairs with the array STYLEABLE_<n> by the number in its name. Every array has exactly one
	 * index constant per element, so each index lies between 0 and the array length minus 1.
	 */
	public static final class Styleables {
		/**
		 * The lowerCamel entries all read the LJLeftRightTextView group. leftRightTextView is the
		 * array form, and the seven ints after it are named per attribute.
		 */
		public static final int[] leftRightTextView = R.styleable.LJLeftRightTextView;
		public static final int leftText = R.styleable.LJLeftRightTextView_leftText;
		public static final int leftTextSize = R.styleable.LJLeftRightTextView_leftTextSize;
		public static final int leftTextColor = R.styleable.LJLeftRightTextView_leftTextColor;
		public static final int rightText = R.styleable.LJLeftRightTextView_rightText;
		public static final int rightTextSize = R.styleable.LJLeftRightTextView_rightTextSize;
		public static final int rightTextColor = R.styleable.LJLeftRightTextView_rightTextColor;
		public static final int alignLeft = R.styleable.LJLeftRightTextView_alignLeft;
		/**
		 * The index constants are listed out of order. Only the number in the name links an index
		 * to its array, not its place in this file.
		 */
		public static final int STYLEABLE_2130772019_INDEX_7 = 7;
		public static final int STYLEABLE_2130772019_INDEX_2 = 2;
		public static final int STYLEABLE_2130772019_INDEX_8 = 8;
		public static final int STYLEABLE_2130772019_INDEX_4 = 4;
		public static final int STYLEABLE_2130772019_INDEX_11 = 11;
		/**
		 * Indices 0 to 3 for the four-element STYLEABLE_2130772032.
		 */
		public static final int STYLEABLE_2130772032_INDEX_1 = 1;
		public static final int STYLEABLE_2130772032_INDEX_2 = 2;
		public static final int STYLEABLE_2130772032_INDEX_0 = 0;
		public static final int STYLEABLE_2130772032_INDEX_3 = 3;
		/**
		 * Indices 0 to 4 for the five-element STYLEABLE_2130772005.
		 */
		public static final int STYLEABLE_2130772005_INDEX_0 = 0;
		public static final int STYLEABLE_2130772005_INDEX_3 = 3;
		public static final int STYLEABLE_2130772005_INDEX_4 = 4;
		public static final int STYLEABLE_2130772005_INDEX_1 = 1;
		public static final int STYLEABLE_2130772005_INDEX_2 = 2;
		/**
		 * Indices 0 to 6 for the seven-element STYLEABLE_2130772010.
		 */
		public static final int STYLEABLE_2130772010_INDEX_0 = 0;
		public static final int STYLEABLE_2130772010_INDEX_2 = 2;
		public static final int STYLEABLE_2130772010_INDEX_1 = 1;
		public static final int STYLEABLE_2130772010_INDEX_3 = 3;
		public static final int STYLEABLE_2130772010_INDEX_5 = 5;
		public static final int STYLEABLE_2130772010_INDEX_6 = 6;
		public static final int STYLEABLE_2130772010_INDEX_4 = 4;
		/**
		 * Indices 0 and 1 for the two-element STYLEABLE_2130772017.
		 */
		public static final int STYLEABLE_2130772017_INDEX_0 = 0;
		public static final int STYLEABLE_2130772017_INDEX_1 = 1;
		/**
		 * Together with the run above, these finish indices 0 to 12 for the thirteen-element
		 * STYLEABLE_2130772019.
		 */
		public static final int STYLEABLE_2130772019_INDEX_12 = 12;
		public static final int STYLEABLE_2130772019_INDEX_3 = 3;
		public static final int STYLEABLE_2130772019_INDEX_6 = 6;
		public static final int STYLEABLE_2130772019_INDEX_10 = 10;
		public static final int STYLEABLE_2130772019_INDEX_9 = 9;
		public static final int STYLEABLE_2130772019_INDEX_0 = 0;
		public static final int STYLEABLE_2130772019_INDEX_5 = 5;
		public static final int STYLEABLE_2130772019_INDEX_1 = 1;
		/**
		 * Each array holds consecutive ascending values that start at the number in its name.
		 * Every one of these values also appears, exactly once, as an ATTR_ constant in Attrs.
		 */
		public static final int[] STYLEABLE_2130772005 = { 2130772005, 2130772006, 2130772007,
				2130772008, 2130772009 };
		public static final int[] STYLEABLE_2130772010 = { 2130772010, 2130772011, 2130772012,
				2130772013, 2130772014, 2130772015, 2130772016 };
		public static final int[] STYLEABLE_2130772017 = { 2130772017, 2130772018 };
		/**
		 * Thirteen entries, one for each STYLEABLE_2130772019_INDEX_ constant.
		 */
		public static final int[] STYLEABLE_2130772019 = { 2130772019, 2130772020, 2130772021,
				2130772022, 2130772023, 2130772024, 2130772025,
				2130772026, 2130772027, 2130772028, 2130772029,
				2130772030, 2130772031 };
		public static final int[] STYLEABLE_2130772032 = { 2130772032, 2130772033, 2130772034,
				2130772035 };
	}

	/**
	 * Mixes style and dimen entries. dialogTheme, loadingDialogTheme and popupAnimation read
	 * R.style, and searchLineUnit reads R.dimen. LoadingDialog passes loadingDialogTheme to the
	 * Dialog constructor as its theme.
	 */
	public static final class Dimens {
		public static final int dialogTheme = R.style.LJDialogTheme;
		public static final int loadingDialogTheme = R.style.LJLoadingDialogTheme;
		public static final int popupAnimation = R.style.LJPopupAnimation;
		public static final int searchLineUnit = R.dimen.search_line_unit;
		public static final int DIMEN_2131165191 = 2131165191;
		public static final int DIMEN_2131165212 = 2131165212;
		// 加载框使用的主题
		public static final int LOADING_DIALOG_THEME = 2131165213;
		public static final int DIMEN_2131165228 = 2131165228;
		public static final int DIMEN_2131165260 = 2131165260;
	}

	/**
	 * loadingDefaultMessage is the only named entry. STRING_2131492925 to STRING_2131492949 form
	 * an unbroken run of 25 values, and two other literals precede them.
	 */
	public static final class Strings {
		public static final int loadingDefaultMessage = R.string.loading_default_message;
		public static final int STRING_2131492959 = 2131492959;
		public static final int STRING_2131492878 = 2131492878;
		public static final int STRING_2131492925 = 2131492925;
		public static final int STRING_2131492926 = 2131492926;
		public static final int STRING_2131492927 = 2131492927;
		public static final int STRING_2131492928 = 2131492928;
		public static final int STRING_2131492929 = 2131492929;
		public static final int STRING_2131492930 = 2131492930;
		public static final int STRING_2131492931 = 2131492931;
		public static final int STRING_2131492932 = 2131492932;
		public static final int STRING_2131492933 = 2131492933;
		public static final int STRING_2131492934 = 2131492934;
		public static final int STRING_2131492935 = 2131492935;
		public static final int STRING_2131492936 = 2131492936;
		public static final int STRING_2131492937 = 2131492937;
		public static final int STRING_2131492938 = 2131492938;
		public static final int STRING_2131492939 = 2131492939;
		public static final int STRING_2131492940 = 2131492940;
		public static final int STRING_2131492941 = 2131492941;
		public static final int STRING_2131492942 = 2131492942;
		public static final int STRING_2131492943 = 2131492943;
		public static final int STRING_2131492944 = 2131492944;
		public static final int STRING_2131492945 = 2131492945;
		public static final int STRING_2131492946 = 2131492946;
		public static final int STRING_2131492947 = 2131492947;
		public static final int STRING_2131492948 = 2131492948;
		public static final int STRING_2131492949 = 2131492949;
	}

	/**
	 * loadingLayout is the content view that LoadingDialog sets, and listHeader is the header that
	 * MyListView inflates. The findViewById calls on them expect the matching Ids entries to exist
	 * inside those layouts.
	 */
	public static final class Layouts {
		public static final int dialogLayout = R.layout.view_dialog;
		public static final int listDialogLayout = R.layout.view_list_dialog;
		public static final int loadingLayout = R.layout.view_loading_dialog;
		public static final int loadingView = R.layout.view_loading;
		public static final int loadingFooter = R.layout.view_loading_footer;
		public static final int noMoreFooter = R.layout.view_no_more_footer;
		public static final int searchBar = R.layout.view_search_bar;
		public static final int leftRightTextView = R.layout.view_left_right_text;
		public static final int listHeader = R.layout.refresh_list_header;
		public static final int LAYOUT_2130903217 = 2130903217;
		public static final int LAYOUT_2130903218 = 2130903218;
		public static final int LAYOUT_2130903219 = 2130903219;
		public static final int LAYOUT_2130903220 = 2130903220;
		public static final int LAYOUT_2130903221 = 2130903221;
		// 加载框布局
		public static final int LOADING_DIALOG = 2130903222;
		public static final int LAYOUT_2130903223 = 2130903223;
		public static final int LAYOUT_2130903224 = 2130903224;
		public static final int LAYOUT_2130903225 = 2130903225;
		public static final int LAYOUT_2130903415 = 2130903415;
		public static final int LAYOUT_2130903417 = 2130903417;
		public static final int LAYOUT_2130903418 = 2130903418;
		// 下拉刷新列表的顶部布局
		public static final int LIST_HEADER = 2130903419;
		public static final int LAYOUT_2130903420 = 2130903420;
		public static final int LAYOUT_2130903421 = 2130903421;
		public static final int LAYOUT_2130903424 = 2130903424;
		public static final int LAYOUT_2130903425 = 2130903425;
		public static final int LAYOUT_2130903426 = 2130903426;
		public static final int LAYOUT_2130903427 = 2130903427;
	}

	/**
	 * The named ids group by layout prefix: dialog_, list_dialog_, loading_, footer_, search_, lj_
	 * and header_. LoadingDialog casts loadingMessage to TextView. MyListView casts headerArrow to
	 * ImageView, headerProgress to ProgressBar and both header text ids to TextView. A view of
	 * another type behind one of these ids makes the cast throw, which LoadingDialog swallows and
	 * the MyListView constructor does not.
	 */
	public static final class Ids {
		public static final int contentLayout = R.id.dialog_content_layout;
		public static final int titleView = R.id.dialog_title;
		public static final int messageView = R.id.dialog_message;
		public static final int cancelButton = R.id.dialog_cancel;
		public static final int confirmButton = R.id.dialog_confirm;
		public static final int customContainer = R.id.dialog_custom_container;
		public static final int listTitle = R.id.list_dialog_title;
		public static final int titleDivider = R.id.list_dialog_divider;
		public static final int listView = R.id.list_dialog_list;
		public static final int progressBar = R.id.loading_progress;
		public static final int loadingMessage = R.id.loading_message;
		public static final int container = R.id.loading_container;
		public static final int icon = R.id.loading_icon;
		public static final int progressView = R.id.loading_progress_view;
		public static final int footerText = R.id.footer_text;
		public static final int searchInput = R.id.search_input;
		public static final int leftButton = R.id.search_left_button;
		public static final int rightButton = R.id.search_right_button;
		public static final int iconLayout = R.id.search_icon_layout;
		public static final int clearIcon = R.id.search_clear_icon;
		public static final int leftText = R.id.lj_left_text;
		public static final int rightText = R.id.lj_right_text;
		public static final int headerArrow = R.id.header_arrow;
		public static final int headerProgress = R.id.header_progress;
		/**
		 * Two field names differ from the R names they copy: headerStateText reads header_tip, and
		 * headerTimeText reads header_last_updated.
		 */
		public static final int headerStateText = R.id.header_tip;
		public static final int headerTimeText = R.id.header_last_updated;
		/**
		 * From here on the entries are literal ids in no particular order, each named after its
		 * own value.
		 */
		public static final int ID_2131231551 = 2131231551;
		public static final int ID_2131232376 = 2131232376;
		public static final int ID_2131231567 = 2131231567;
		public static final int ID_2131231570 = 2131231570;
		public static final int ID_2131231573 = 2131231573;
		public static final int ID_2131231577 = 2131231577;
		public static final int ID_2131231543 = 2131231543;
		public static final int ID_2131231262 = 2131231262;
		public static final int ID_2131230839 = 2131230839;
		public static final int ID_2131232379 = 2131232379;
		public static final int ID_2131231560 = 2131231560;
		public static final int ID_2131231550 = 2131231550;
		public static final int ID_2131230856 = 2131230856;
		public static final int ID_2131231578 = 2131231578;
		public static final int ID_2131231554 = 2131231554;
		public static final int ID_2131231565 = 2131231565;
		public static final int ID_2131231568 = 2131231568;
		public static final int ID_2131231571 = 2131231571;
		public static final int ID_2131231559 = 2131231559;
		public static final int ID_2131232384 = 2131232384;
		public static final int ID_2131230751 = 2131230751;
		public static final int ID_2131231576 = 2131231576;
		public static final int ID_2131231574 = 2131231574;
		public static final int ID_2131232377 = 2131232377;
		public static final int ID_2131231561 = 2131231561;
		public static final int ID_2131230748 = 2131230748;
		public static final int ID_2131230740 = 2131230740;
		public static final int ID_2131230742 = 2131230742;
		public static final int ID_2131230743 = 2131230743;
		public static final int ID_2131230847 = 2131230847;
		public static final int ID_2131231549 = 2131231549;
		public static final int ID_2131230749 = 2131230749;
		public static final int ID_2131230752 = 2131230752;
		public static final int ID_2131231369 = 2131231369;
		public static final int ID_2131231552 = 2131231552;
		public static final int ID_2131231555 = 2131231555;
		public static final int ID_2131231566 = 2131231566;
		public static final int ID_2131231569 = 2131231569;
		public static final int ID_2131231572 = 2131231572;
		public static final int ID_2131231077 = 2131231077;
		public static final int ID_2131231564 = 2131231564;
		public static final int ID_2131232371 = 2131232371;
		public static final int ID_2131231545 = 2131231545;
		public static final int ID_2131232374 = 2131232374;
		public static final int ID_2131231544 = 2131231544;
		public static final int ID_2131232372 = 2131232372;
		public static final int ID_2131232383 = 2131232383;
		// 加载框中的进度区域
		public static final int LOADING_INDICATOR = 2131231557;
		// 加载框中的提示文字
		public static final int LOADING_MESSAGE = 2131231558;
		public static final int ID_2131230745 = 2131230745;
		public static final int ID_2131230741 = 2131230741;
		public static final int ID_2131230744 = 2131230744;
		public static final int ID_2131230746 = 2131230746;
		public static final int ID_2131231547 = 2131231547;
		public static final int ID_2131231548 = 2131231548;
		public static final int ID_2131232147 = 2131232147;
		public static final int ID_2131230747 = 2131230747;
		public static final int ID_2131230750 = 2131230750;
		public static final int ID_2131231546 = 2131231546;
		public static final int ID_2131231562 = 2131231562;
		// 下拉刷新顶部的箭头图片
		public static final int HEADER_ARROW = 2131231453;
		public static final int ID_2131231452 = 2131231452;
		// 下拉刷新顶部的最近更新时间文字
		public static final int HEADER_TIME_TEXT = 2131231456;
		// 下拉刷新顶部的进度条
		public static final int HEADER_PROGRESS = 2131231454;
		// 下拉刷新顶部的状态文字
		public static final int HEADER_STATE_TEXT = 2131231455;
		public static final int ID_2131232375 = 2131232375;
		public static final int ID_2131231579 = 2131231579;
		public static final int ID_2131231580 = 2131231580;
		public static final int ID_2131232378 = 2131232378;
		public static final int ID_2131231563 = 2131231563;
		public static final int ID_2131232373 = 2131232373;
		public static final int ID_2131231556 = 2131231556;
		public static final int ID_2131230908 = 2131230908;
		public static final int ID_2131231575 = 2131231575;
		public static final int ID_2131231553 = 2131231553;
	}

	/**
	 * pullArrow is the image that MyListView puts back on the header arrow each time state returns
	 * to idle. The other named entries use the indicator_ and popup_ prefixes.
	 */
	public static final class Drawables {
		public static final int indicatorNormal = R.drawable.indicator_normal;
		public static final int indicatorSelected = R.drawable.indicator_selected;
		public static final int popupBackground = R.drawable.popup_background;
		public static final int arrowUp = R.drawable.popup_arrow_up;
		public static final int arrowDown = R.drawable.popup_arrow_down;
		public static final int pullArrow = R.drawable.pull_arrow;
		/**
		 * DRAWABLE_2130838555 to DRAWABLE_2130838564 form an unbroken run, with PULL_ARROW holding
		 * 2130838563 inside it.
		 */
		public static final int DRAWABLE_2130838555 = 2130838555;
		public static final int DRAWABLE_2130838556 = 2130838556;
		public static final int DRAWABLE_2130838557 = 2130838557;
		public static final int DRAWABLE_2130838558 = 2130838558;
		public static final int DRAWABLE_2130838559 = 2130838559;
		public static final int DRAWABLE_2130838560 = 2130838560;
		public static final int DRAWABLE_2130838561 = 2130838561;
		public static final int DRAWABLE_2130838562 = 2130838562;
		// 下拉刷新的箭头图片
		public static final int PULL_ARROW = 2130838563;
		public static final int DRAWABLE_2130838564 = 2130838564;
		public static final int DRAWABLE_2130837507 = 2130837507;
		public static final int DRAWABLE_2130837508 = 2130837508;
		public static final int DRAWABLE_2130837509 = 2130837509;
		public static final int DRAWABLE_2130837516 = 2130837516;
		public static final int DRAWABLE_2130837517 = 2130837517;
		public static final int DRAWABLE_2130837777 = 2130837777;
		public static final int DRAWABLE_2130837832 = 2130837832;
		public static final int DRAWABLE_2130837833 = 2130837833;
		public static final int DRAWABLE_2130837834 = 2130837834;
		public static final int DRAWABLE_2130837835 = 2130837835;
		public static final int DRAWABLE_2130837836 = 2130837836;
		public static final int DRAWABLE_2130837837 = 2130837837;
		public static final int DRAWABLE_2130837838 = 2130837838;
		public static final int DRAWABLE_2130837839 = 2130837839;
		public static final int DRAWABLE_2130837840 = 2130837840;
		public static final int DRAWABLE_2130837841 = 2130837841;
		public static final int DRAWABLE_2130837842 = 2130837842;
		public static final int DRAWABLE_2130837843 = 2130837843;
		public static final int DRAWABLE_2130837844 = 2130837844;
		public static final int DRAWABLE_2130837845 = 2130837845;
		public static final int DRAWABLE_2130837846 = 2130837846;
		public static final int DRAWABLE_2130837847 = 2130837847;
		public static final int DRAWABLE_2130838259 = 2130838259;
		public static final int DRAWABLE_2130838260 = 2130838260;
		public static final int DRAWABLE_2130838261 = 2130838261;
		public static final int DRAWABLE_2130838262 = 2130838262;
	}

	/**
	 * Literal values only, each named after itself, with no entries read from R.
	 */
	public static final class Booleans {
		public static final int BOOLEAN_2131099681 = 2131099681;
		public static final int BOOLEAN_2131099677 = 2131099677;
		public static final int BOOLEAN_2131099734 = 2131099734;
		public static final int BOOLEAN_2131099735 = 2131099735;
		public static final int BOOLEAN_2131099736 = 2131099736;
		public static final int BOOLEAN_2131099737 = 2131099737;
		public static final int BOOLEAN_2131099738 = 2131099738;
		public static final int BOOLEAN_2131099739 = 2131099739;
		public static final int BOOLEAN_2131099740 = 2131099740;
		public static final int BOOLEAN_2131099741 = 2131099741;
	}

	/**
	 * Literal values only. ANIMATION_2131427449 to ANIMATION_2131427465 run without gaps, and two
	 * more values follow.
	 */
	public static final class Animations {
		public static final int ANIMATION_2131427449 = 2131427449;
		public static final int ANIMATION_2131427450 = 2131427450;
		public static final int ANIMATION_2131427451 = 2131427451;
		public static final int ANIMATION_2131427452 = 2131427452;
		public static final int ANIMATION_2131427453 = 2131427453;
		public static final int ANIMATION_2131427454 = 2131427454;
		public static final int ANIMATION_2131427455 = 2131427455;
		public static final int ANIMATION_2131427456 = 2131427456;
		public static final int ANIMATION_2131427457 = 2131427457;
		public static final int ANIMATION_2131427458 = 2131427458;
		public static final int ANIMATION_2131427459 = 2131427459;
		public static final int ANIMATION_2131427460 = 2131427460;
		public static final int ANIMATION_2131427461 = 2131427461;
		public static final int ANIMATION_2131427462 = 2131427462;
		public static final int ANIMATION_2131427463 = 2131427463;
		public static final int ANIMATION_2131427464 = 2131427464;
		public static final int ANIMATION_2131427465 = 2131427465;
		public static final int ANIMATION_2131427550 = 2131427550;
		public static final int ANIMATION_2131427551 = 2131427551;
	}

	/**
	 * These 31 values are exactly the elements of the five STYLEABLE_ arrays, with each value
	 * appearing once and in no particular order.
	 */
	public static final class Attrs {
		public static final int ATTR_2130772033 = 2130772033;
		public static final int ATTR_2130772034 = 2130772034;
		public static final int ATTR_2130772032 = 2130772032;
		public static final int ATTR_2130772035 = 2130772035;
		public static final int ATTR_2130772030 = 2130772030;
		public static final int ATTR_2130772005 = 2130772005;
		public static final int ATTR_2130772008 = 2130772008;
		public static final int ATTR_2130772009 = 2130772009;
		public static final int ATTR_2130772006 = 2130772006;
		public static final int ATTR_2130772007 = 2130772007;
		public static final int ATTR_2130772031 = 2130772031;
		public static final int ATTR_2130772022 = 2130772022;
		public static final int ATTR_2130772025 = 2130772025;
		public static final int ATTR_2130772029 = 2130772029;
		public static final int ATTR_2130772028 = 2130772028;
		public static final int ATTR_2130772019 = 2130772019;
		public static final int ATTR_2130772024 = 2130772024;
		public static final int ATTR_2130772010 = 2130772010;
		public static final int ATTR_2130772012 = 2130772012;
		public static final int ATTR_2130772011 = 2130772011;
		public static final int ATTR_2130772013 = 2130772013;
		public static final int ATTR_2130772015 = 2130772015;
		public static final int ATTR_2130772016 = 2130772016;
		public static final int ATTR_2130772014 = 2130772014;
		public static final int ATTR_2130772020 = 2130772020;
		public static final int ATTR_2130772026 = 2130772026;
		public static final int ATTR_2130772021 = 2130772021;
		public static final int ATTR_2130772027 = 2130772027;
		public static final int ATTR_2130772023 = 2130772023;
		public static final int ATTR_2130772017 = 2130772017;
		public static final int ATTR_2130772018 = 2130772018;
	}

	/**
	 * Two literal values, with no named entries.
	 */
	public static final class Animators {
		public static final int ANIMATOR_2130968580 = 2130968580;
		public static final int ANIMATOR_2130968590 = 2130968590;
	}

	/**
	 * Only named entries, both read from R.color.
	 */
	public static final class Colors {
		public static final int progressOuter = R.color.progress_outer;
		public static final int progressInner = R.color.progress_inner;
	}
}
