package ca.zalbezo.payment_calculator;

public final class R {

	// prevent instantiation
	private R() {
	}

	public static final class string
	{
		public static int cash_inquiry = 2132017332;
		public static int dealer_price_label = 2132017413;
		public static int email_sell_thankyou_prompt = 2132017476;
		public static int finance_calculator_button_inquiry = 2132017616;
		public static int finance_calculator_fine_print_dealer = 2132017617;
		public static int finance_calculator_fine_print_disclaimer = 2132017618;
		public static int finance_calculator_fine_print_private = 2132017619;
		public static int finance_calculator_label_buyout = 2132017620;
		public static int finance_calculator_label_cash_down = 2132017621;
		public static int finance_calculator_label_effective_rate_apr = 2132017622;
		public static int finance_calculator_label_finance_fee = 2132017623;
		public static int finance_calculator_label_finance_rate_apr = 2132017624;
		public static int finance_calculator_label_include_sales_tax = 2132017625;
		public static int finance_calculator_label_interest_charge = 2132017626;
		public static int finance_calculator_label_lease_fee = 2132017627;
		public static int finance_calculator_label_lease_rate_apr = 2132017628;
		public static int finance_calculator_label_loan_not_required = 2132017629;
		public static int finance_calculator_label_manufacturer_discount = 2132017630;
		public static int finance_calculator_label_one_time = 2132017631;
		public static int finance_calculator_label_sales_tax = 2132017632;
		public static int finance_calculator_label_tax = 2132017633;
		public static int finance_calculator_label_tax_included = 2132017634;
		public static int finance_calculator_label_total_obligation = 2132017635;
		public static int finance_calculator_label_trade_in = 2132017636;
		public static int finance_calculator_label_vdp_based_on = 2132017637;
		public static int finance_calculator_label_vdp_financing_link = 2132017638;
		public static int finance_calculator_label_vdp_lease_link = 2132017639;
		public static int finance_calculator_oac = 2132017641;
		public static int finance_calculator_tab_cash = 2132017642;
		public static int finance_calculator_tab_finance = 2132017643;
		public static int finance_calculator_tab_lease = 2132017644;
		public static int finance_inquiry = 2132017645;
		public static int finance_title = 2132017647;
		public static int financing_payments = 2132017648;
		public static int lease_inquiry = 2132017789;
		public static int lease_payments = 2132017790;
		public static int lease_title = 2132017791;
		public static int payment_calculator = 2132018081;
		public static int payment_calculator_info = 2132018092;
		public static int payment_calculator_info_for_quebac = 2132018093;
		public static int question = 2132018171;
		public static int send_inquiry = 2132018311;

		private string() {
		}
	}

	public static final class navigation
	{
		public static int nav_graph = 2131820544;

		private navigation() {
		}
	}

	public static final class layout
	{
		public static int activity_payment_calculator = 2131558441;
		public static int fragment_detail = 2131558494;
		public static int fragment_inquiry = 2131558500;
		public static int view_detail_header = 2131558670;
		public static int view_disclaimer = 2131558671;
		public static int view_payment_calculator_section = 2131558704;
		public static int view_payment_summary = 2131558705;
		public static int view_text_input_field = 2131558740;

		private layout() {
		}
	}

	public static final class id
	{
		public static int action_detail_to_inquiry = 2131361870;
		public static int action_inquiry_to_detail = 2131361873;
		public static int app_bar_layout = 2131361917;
		public static int bottom_divider = 2131361949;
		public static int buyout_form = 2131361989;
		public static int cash_down_edit_text = 2131362004;
		public static int cash_down_form = 2131362005;
		public static int cash_down_text_input_layout = 2131362006;
		public static int credit_rating_container = 2131362090;
		public static int credit_rating_drop_down_text_view = 2131362091;
		public static int credit_rating_spinner = 2131362092;
		public static int cta_payment_calculator = 2131362101;
		public static int dealer_fee_form = 2131362113;
		public static int dealer_price_frame = 2131362135;
		public static int dealer_price_label = 2131362136;
		public static int dealer_price_msrp_form = 2131362137;
		public static int detail_fragment = 2131362161;
		public static int detail_scroll_view = 2131362162;
		public static int disclaimer = 2131362175;
		public static int disclaimer_root = 2131362177;
		public static int dividerView = 2131362184;
		public static int effective_rate_label = 2131362211;
		public static int email_edit_text = 2131362216;
		public static int email_text_input_layout = 2131362219;
		public static int financeView = 2131362306;
		public static int finance_rate_label = 2131362308;
		public static int form_label = 2131362334;
		public static int form_value = 2131362336;
		public static int form_wrapper = 2131362337;
		public static int frequency_container = 2131362343;
		public static int frequency_drop_down_text_view = 2131362344;
		public static int frequency_spinner = 2131362345;
		public static int header = 2131362402;
		public static int header_container = 2131362403;
		public static int include_sales_tax_frame = 2131362453;
		public static int include_sales_tax_section = 2131362454;
		public static int include_sales_tax_switch = 2131362455;
		public static int inquiry_button = 2131362468;
		public static int inquiry_fragment = 2131362469;
		public static int inquiry_layout = 2131362470;
		public static int inquiry_scroll_view = 2131362471;
		public static int interest_charge_form = 2131362479;
		public static int leaseView = 2131362514;
		public static int manufacturer_discount_form = 2131362558;
		public static int msrp_label = 2131362644;
		public static int msrp_price_frame = 2131362645;
		public static int name_edit_text = 2131362672;
		public static int name_text_input_layout = 2131362673;
		public static int nav_graph = 2131362675;
		public static int nav_host_container = 2131362676;
		public static int payment_disclaimer = 2131362757;
		public static int payment_rate_frame = 2131362758;
		public static int payment_summary = 2131362759;
		public static int payment_title = 2131362760;
		public static int phone_edit_text = 2131362763;
		public static int phone_text_input_layout = 2131362764;
		public static int question_edit_text = 2131362831;
		public static int question_text_input_layout = 2131362832;
		public static int sales_tax_form = 2131362873;
		public static int send_inquiry_button = 2131362982;
		public static int sending_inquiry_progress = 2131362983;
		public static int summary_divider = 2131363082;
		public static int tabs = 2131363100;
		public static int tax_included_label = 2131363114;
		public static int term_container = 2131363121;
		public static int term_drop_down_text_view = 2131363122;
		public static int term_spinner = 2131363123;
		public static int text_dealer_price = 2131363158;
		public static int text_msrp_price = 2131363166;
		public static int toolBar = 2131363206;
		public static int total_cost_form = 2131363221;
		public static int trade_in_edit_text = 2131363223;
		public static int trade_in_form = 2131363224;
		public static int trade_in_text_input_layout = 2131363229;
		public static int txt_finance_info = 2131363264;
		public static int txt_finance_title = 2131363265;
		public static int txt_lease_info = 2131363271;
		public static int txt_lease_title = 2131363272;
		public static int vehicle_title = 2131363391;
		public static int view_payment_calculator = 2131363421;

		private id() {
		}
	}

	public static final class color
	{
		public static int indicator_color_payment_calculator = 2131099873;

		private color() {
		}
	}
}
