/*
 * Home screen for the logged-in user. It fetches a summary on every resume and on pull-to-refresh:
 * shop name, sales, commission, order and goods counts, pending receipts, balance, and the
 * openStat setting. It fills the views from that reply, sends taps to other activities, and flips
 * openStat through a confirm dialog and a server call. Each request carries a numeric idx, and
 * onExchange uses that idx to route the reply to a handler; failures reach onRequestError.
 * openStat and hotLineUrl are filled from replies and read later by the click handlers.
 */
package com.quaravia.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.quaravia.R;
import com.quaravia.activity.AgentOrderMgActivity;
import com.quaravia.activity.CaptureActivity;
import com.quaravia.activity.CommissionManagerActivity;
import com.quaravia.activity.CommissionRateActivity;
import com.quaravia.activity.DeliveryManagerActivity;
import com.quaravia.activity.FreePostageActivity;
import com.quaravia.activity.GroupManagerActivity;
import com.quaravia.activity.MyWithdrawActivity;
import com.quaravia.activity.PerformanceQueryActivity;
import com.quaravia.activity.ServiceWebViewActivity;
import com.quaravia.activity.SureOrderNumActivity;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.network.http.common.NetworkUtil;
import com.quaravia.bean.AdvInfo;
import com.quaravia.bean.ShopBean;
import com.quaravia.bean.SureGoodsBean;
import com.quaravia.session.UserSession;
import com.quaravia.utils.MoneyFormat;
import com.quaravia.utils.PreferenceHelper;
import com.quaravia.view.DialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, DialogListener {
	private static HomeFragment instance = null;
	public static String imageCacheDir = "imageloader/Cache";

	private Boolean isRequesting = false;
	private String pendingText = "";
	private boolean hasLoaded = false;

	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	private ArrayList<ShopBean> shopList = new ArrayList<ShopBean>();

	private String cachedTitle = "";
	private Boolean loading = false;

	private Boolean isFirstTime = true;
	private Boolean isBusy = false;
	private String deliveryType = "";
	private int pageCount = 0;
	private List<AdvInfo> advList = new ArrayList<AdvInfo>();

	private String chanType = "02";
	/**
	 * Stays empty until the first successful home reply; onClick reads its ending to choose
	 * between an external viewer and the in-app web view.
	 */
	private String hotLineUrl = "";
	private String showGetCode = "0";
	private double commissionRate = 0.00;
	private double commissionTotal = 0.00;
	/**
	 * Follows the server value: set from each home reply, flipped after a successful setOpenStat
	 * reply, and read by the llOpenStat tap and dialogOK to pick the prompt and the value to send.
	 */
	private Boolean openStat = true;
	
	Context context;
	SwipeRefreshLayout refreshLayout;
	
	private TextView goodNumView, orderNumView, saleAmountView, commissionAmountView;
	private TextView shopNameView, receiveNumView, openOnButton, openOffButton;
	private LinearLayout agentLayout, otherLayout, shipLayout;
	private TextView balanceView;
	
	private PreferenceHelper prefs;

	@Override
	public void onDialogShown() {

	}

	@Override
	public void onDialogHidden() {

	}

	@Override
	public void dialogCancel(int idx) {

	}

	/**
	 * The idx 11111 is the id that onClick passes to showConfirmDialog for llOpenStat. Confirming
	 * asks the server for the opposite of the current flag, so true sends "0" and false sends "1".
	 */
	@Override
	public void dialogOK(int idx) {
		super.dialogOK(idx);
		if (idx == 11111) {
			if (openStat) {
				setOpenStat(false);
			} else {
				setOpenStat(true);
			}
		}
	}

	/**
	 * Creates the fragment on the first call and returns that same object on every later call.
	 */
	public static HomeFragment getInstance() {
		if (instance == null) {
			instance = new HomeFragment();
		}
		return instance;
	}

	private void initViews(View v) {
		// prefs is created here; onResume() reads from it, so initViews has to run first.
		prefs = new PreferenceHelper(context, "login_user_id");
		
		v.findViewById(R.id.tvHomeScan).setOnClickListener(this);
		v.findViewById(R.id.llOpenStat).setOnClickListener(this);
		v.findViewById(R.id.tvHomeOrder).setOnClickListener(this);
		v.findViewById(R.id.tvCheckAgent).setOnClickListener(this);
		v.findViewById(R.id.tvHomeHotLine).setOnClickListener(this);
		v.findViewById(R.id.llCollectMoney).setOnClickListener(this);
		v.findViewById(R.id.llCheckGoods).setOnClickListener(this);
		v.findViewById(R.id.tvCheckGoods).setOnClickListener(this);
		v.findViewById(R.id.tvScanCall).setOnClickListener(this);
		v.findViewById(R.id.tvCollectMoney).setOnClickListener(this);
		v.findViewById(R.id.tvAgentOrder).setOnClickListener(this);
		v.findViewById(R.id.tvAgentStat).setOnClickListener(this);
		v.findViewById(R.id.tvAgentRate).setOnClickListener(this);
		v.findViewById(R.id.tvHotLine).setOnClickListener(this);
		v.findViewById(R.id.tvServiceCollect).setOnClickListener(this);
		v.findViewById(R.id.llSureReceiveMoney).setOnClickListener(this);
		v.findViewById(R.id.tvissionManager).setOnClickListener(this);
		
		// Pull-to-refresh requests without a progress dialog. The spinner is stopped by
		// handleHomePageResult or onRequestError, or right away when there is no network.
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swip_container);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!NetworkUtil.isConnected(context)) {
					refreshLayout.setRefreshing(false);
					showToast(context, "网络未连接", 2000);
				} else {
					requestHomePage(false);
				}
			}
		});

		refreshLayout.setColorSchemeResources(R.color.colorPrimary);

		goodNumView = (TextView) v.findViewById(R.id.tv_trading);
		orderNumView = (TextView) v.findViewById(R.id.tv_collection);
		saleAmountView = (TextView) v.findViewById(R.id.tv_score);
		commissionAmountView = (TextView) v.findViewById(R.id.tvCommissionCount);
		shopNameView = (TextView) v.findViewById(R.id.tv_title);
		receiveNumView = (TextView) v.findViewById(R.id.tvHomeReceiveNum);
		
		agentLayout = (LinearLayout) v.findViewById(R.id.llAgentStat);
		otherLayout = (LinearLayout) v.findViewById(R.id.llOtherStat);
		shipLayout = (LinearLayout) v.findViewById(R.id.llCreateGroupMeal);
		openOnButton = (TextView) v.findViewById(R.id.btnOpenOn);
		openOffButton = (TextView) v.findViewById(R.id.btnOpenOff);
		balanceView = (TextView) v.findViewById(R.id.tvBalance);
		// The balance text is also a tap target that opens the withdraw screen.
		balanceView.setOnClickListener(this);
	}

	/**
	 * 请求首页内容
	 */
	private void requestHomePage(Boolean showProgress) {
		if (showProgress) {
			// Passes the current loading flag, which is false only before the first request,
			// because the next line sets it true and nothing here sets it back.
			showLoading("加载中，请稍候", loading);
		}
		loading = true;
		
		// Each row is a key/value pair handed to toJson, so the reply arrives through onExchange
		// with idx 48.
		String[][] param = new String[2][2];
		param[0][0] = "userId";
		param[0][1] = UserSession.getInstance().getUserId();
		param[1][0] = "chkValue";
		// chkValue hashes userId followed by SIGN_KEY and upper-cases the result, so the same user
		// always yields the same value.
		param[1][1] = hash(
				param[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
		String json = toJson(param);
		request("groupHomePage", ApiConfig.SERVER_URL, json, "post", null, 48, 20000, context);
	}

	public void requestCameraPermission(){
		// A granted camera permission opens the scanner. On refusal, the fail flag picks which of
		// the two toast messages is shown.
		XXPermissions.with(getActivity())
				.permission(Manifest.permission.CAMERA)
				.request(new OnPermission(){
					@Override
					public void hasPermission(List<String> permissions, boolean isAll) {
						Intent intent = new Intent(getActivity(), CaptureActivity.class);
						HomeFragment.this.startActivity(intent);
					}

					@Override
					public void noPermission(List<String> permissions, boolean fail) {
						if (fail) {
							showToast(getActivity(), "被永久拒绝授权，请手动授予权限", 1);
						}
						else {
							showToast(getActivity(), "获取权限失败", 1);
						}
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// context is refreshed from getActivity() here as well as in onCreate and
		// onActivityCreated. This assignment runs before initViews, which passes context to
		// PreferenceHelper and the refresh listener.
		context = getActivity();
		View v = inflater.inflate(R.layout.fragment_home, container,
				false);
		initViews(v);
		return v;
	}

	@Override
	protected void onRequestError() {
		super.onRequestError();
		dismissLoading();
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Only userType "8" shows agentLayout in place of otherLayout, and only userType "9" hides
		// shipLayout. Both checks run on every resume, so a change of user type shows up on the
		// next return to this screen.
		isFirstTime = prefs.getBoolean("isFirstTime", true);
		
		if(UserSession.getInstance().getUserType().equals("8")){
			agentLayout.setVisibility(View.VISIBLE);
			otherLayout.setVisibility(View.GONE);
		}else{
			agentLayout.setVisibility(View.GONE);
			otherLayout.setVisibility(View.VISIBLE);
		}
		
		if(UserSession.getInstance().getUserType().equals("9")){
			shipLayout.setVisibility(View.GONE);
		}else{
			shipLayout.setVisibility(View.VISIBLE);
		}
		
		
		// The home page is fetched with a progress dialog every time onResume() runs, not just once.
		requestHomePage(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tvHomeScan : //扫一扫
		case R.id.tvScanCall :
			// With the camera permission already held, the scanner opens directly. Otherwise it
			// opens only after requestCameraPermission gets a grant.
			if(XXPermissions.isHasPermission(getActivity(), Manifest.permission.CAMERA)) {
				startActivity(new Intent(getActivity(), CaptureActivity.class));
			}
			else {
				requestCameraPermission();
			}
			break;
		case R.id.llOpenStat:
			// The message shown depends on the current openStat, but both dialogs share id 11111,
			// so dialogOK handles either confirmation the same way.
			if (openStat) {
				showConfirmDialog(context, "选择不开团，下次开团将不参团，本次已开团不受影响",
						"提示", 11111, "确定", "取消", false);
			} else {
				showConfirmDialog(context, "选择开团后，将参与下次开团，本次已开团不受影响",
						"提示", 11111, "确定", "取消", false);
			}
			break;
		case R.id.llCollectMoney:
		case R.id.tvCollectMoney:
			Intent intent = new Intent();
			intent.setClass(context, GroupManagerActivity.class);
			startActivity(intent);
			break;
			
		case R.id.llCheckGoods:
			intent = new Intent();
			intent.setClass(context, DeliveryManagerActivity.class);
			intent.putExtra("deliveryType", deliveryType);
			startActivity(intent);
			break;
			
		case R.id.tvHomeOrder:
		case R.id.tvAgentOrder://中介订单
			intent = new Intent();
			intent.putExtra("type", "1");
			intent.setClass(context, AgentOrderMgActivity.class);
			startActivity(intent);
			break;
			
		case R.id.tvAgentStat: //中介统计
		case R.id.tvCheckAgent:
			intent = new Intent();
			intent.putExtra("type", "1");
			intent.setClass(context, PerformanceQueryActivity.class);
			startActivity(intent);
			break;
		case R.id.tvBalance:
			startActivity(new Intent(context, MyWithdrawActivity.class));
			break;
		case R.id.tvServiceCollect:
			intent = new Intent();
			intent.setClass(context, CommissionManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.tvAgentRate: //中介服务费率
		case R.id.tvCheckGoods: 
			intent = new Intent();
			intent.setClass(context, CommissionRateActivity.class);
			startActivity(intent);
			break;
		case R.id.llSureReceiveMoney: //包邮设置
		case R.id.tvissionManager:
			intent = new Intent();
			intent.setClass(context, FreePostageActivity.class);
			startActivity(intent);
			break;

		case R.id.tvHomeHotLine://在线客服
		case R.id.tvHotLine:
			
			// A URL ending in "ExternalJump=true" goes to whatever app handles ACTION_VIEW.
			// Anything else, including the empty value before the first reply, opens in
			// ServiceWebViewActivity under the "url" extra.
			if (hotLineUrl.endsWith("ExternalJump=true")) {
				Uri uri = Uri.parse(hotLineUrl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			} else {
				intent = new Intent();
				intent.putExtra("url", "" + hotLineUrl);
				intent.setClass(context, ServiceWebViewActivity.class);
				startActivity(intent);
			}
			
			break;
		}

	}

	@SuppressWarnings("null")
	@Override
	public void onExchange(HashMap<String, String> data, int idx) {
		// Dispatches on the idx given when the request was made: 48 for the home summary, 205 for
		// receipt confirmation, 271 for setOpenStat. Any other idx is ignored.
		if (idx == 48) {// 首页数据
			handleHomePageResult(data);
		} else if (idx == 205) {
			handleConfirmReceiveResult(data);
		} else if (idx == 271) {
			handleOpenStatResult(data);
		}

	}

	private void handleOpenStatResult(HashMap<String, String> data) {
		dismissLoading();
		
		if (data.containsKey("transStat")
				&& "S".equals(data.get("transStat"))) {
			
			// The local flag is inverted rather than read from the reply. This relies on
			// setOpenStat always having sent the opposite of the flag's current value, as dialogOK
			// does.
			openStat = !openStat;
			if (openStat) {
				openOnButton
						.setBackgroundResource(R.drawable.bg_switch_on);
				openOffButton
						.setBackgroundResource(R.drawable.bg_switch_off);
			} else {
				openOnButton
						.setBackgroundResource(R.drawable.bg_switch_off);
				openOffButton
						.setBackgroundResource(R.drawable.bg_switch_on);
			}
			
		} else {
			showMessageDialog(getActivity(), "" + data.get("respMsg"),
					"提示", 100, "确认");
		}
	}

	/**
	 * 处理首页响应
	 */
	private void handleHomePageResult(HashMap<String, String> data) {
		dismissLoading();
		refreshLayout.setRefreshing(false);

		if (data.containsKey("transStat") && "S".equals(data.get("transStat"))) {
			
			// String concatenation turns a missing key into the text "null", so hotLineUrl and the
			// shop name can read "null". showGetCode keeps the raw value, which can be null.
			hotLineUrl = "" + data.get("hotLineUrl");
			showGetCode = data.get("showGetCode");
			shopNameView.setText("" + data.get("cmpsName"));
			try {
				
				String saleAmt = "" + data.get("saleAmt");
				String commisonAmt = "" + data.get("commisonAmt");
				String orderNum = "" + data.get("orderNum");
				String goodNum = "" + data.get("goodNum");
				String receiveNum = "" + data.get("receiveNum");
				
				// A missing or non-numeric amount makes Double.valueOf throw. The catch below then
				// skips every later view update in this block, including the openStat switch.
				saleAmountView.setText("" + MoneyFormat
						.formatAmount(Double.valueOf(saleAmt)));
				commissionAmountView.setText("" + MoneyFormat
						.formatAmount(Double.valueOf(commisonAmt)));
				orderNumView.setText("" + orderNum);
				goodNumView.setText("" + goodNum);
				
				// A receiveNum of "3" shows the badge with "3", while "0" hides it as INVISIBLE,
				// which keeps its layout space. Non-numeric text throws and falls to the catch.
				if(Integer.valueOf(receiveNum)>0){
					receiveNumView.setVisibility(View.VISIBLE);
					receiveNumView.setText(""+receiveNum);
				}else{
					receiveNumView.setVisibility(View.INVISIBLE);
				}
				
				balanceView.setText("￥" + data.get("balanceAmt"));

				String openStatStr = "" + data.get("openStat");
				// Only the exact text "0" turns the switch off. A missing value ("null") or any
				// other value turns it on.
				if (openStatStr.equals("0")) {
					openStat = false;
				} else {
					openStat = true;
				}
				
				if (openStat) {
					openOnButton
							.setBackgroundResource(R.drawable.bg_switch_on);
					openOffButton
							.setBackgroundResource(R.drawable.bg_switch_off);
				} else {
					openOnButton
							.setBackgroundResource(R.drawable.bg_switch_off);
					openOffButton
							.setBackgroundResource(R.drawable.bg_switch_on);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showMessageDialog(getActivity(), "" + data.get("respMsg"),
					"提示", 100, "确认");
		}

	}

	/**
	 * 处理收货确认响应
	 */
	private void handleConfirmReceiveResult(HashMap<String, String> data) {
		dismissLoading();

		if (data.containsKey("transStat")
				&& "S".equals(data.get("transStat"))) {

			try {
				String confirmReceive = "" + data.get("confirmReceive");
				String goodReceiveDate = "" + data.get("goodReceiveDate");
				String goodsDueChargeList = "" + data.get("goodsDueChargeList");
				ArrayList<SureGoodsBean> orderGoodslist = new ArrayList<SureGoodsBean>();
				// A missing list becomes the text "null", which is not empty, so JSONArray throws.
				// The inner catch leaves the list empty while the navigation below still runs.
				if (!TextUtils.isEmpty(goodsDueChargeList)) {
					Gson gson = new Gson();
					JSONArray jArray;
					try {
						jArray = new JSONArray(goodsDueChargeList);
						// The JSON is parsed, re-serialised and then handed to Gson as
						// List<SureGoodsBean>. The items must be Parcelable, since the list is
						// later sent with putParcelableArrayListExtra.
						orderGoodslist.addAll(gson
								.fromJson(
										jArray.toString(),
										new TypeToken<List<SureGoodsBean>>() {
										}.getType()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// confirmReceive "0" opens SureOrderNumActivity with the date, deliveryType and
				// goods list. Any other value, including a missing one, opens
				// DeliveryManagerActivity instead.
				if (confirmReceive.equals("0")) {
					Intent it = new Intent(getActivity(), SureOrderNumActivity.class);
					it.putExtra("goodReceiveDate", goodReceiveDate);
					it.putExtra("deliveryType", deliveryType);
					it.putParcelableArrayListExtra("foodlist", orderGoodslist);
					startActivity(it);
				} else {
					Intent intent = new Intent();
					intent.setClass(context, DeliveryManagerActivity.class);
					intent.putExtra("deliveryType", deliveryType);
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			showMessageDialog(getActivity(), "" + data.get("respMsg"),
					"提示", 100, "确认");
		}

	}

	/**
	 * 列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are offset by two, so position 2 reads items[0]. A position below 2 gives a
		// negative index, and get throws.
		int p = position - 2;
		if (items.get(p).get("count") != null
				&& Integer.valueOf(items.get(p).get("count")) > 0) {
		}

	}

	private void setOpenStat(boolean open) {

		// The request returns through onExchange with idx 271, and handleOpenStatResult dismisses
		// this dialog.
		showLoading("加载中，请稍候", false);
		String[][] param = new String[3][2];
		param[0][0] = "userId";
		param[0][1] = "" + UserSession.getInstance().getUserId();
		param[1][0] = "openStat";
		if (open) {
			param[1][1] = "1";
		} else {
			param[1][1] = "0";
		}
		param[2][0] = "chkValue";
		// The hash covers userId, then openStat, then SIGN_KEY, in the same order as the
		// parameters. The value is upper-cased the same way as in requestHomePage.
		param[2][1] = hash(
				param[0][1] + param[1][1] + ApiConfig.SIGN_KEY).toUpperCase();

		String json = toJson(param);

		request("setOpenStat", ApiConfig.SERVER_URL, json, "post", null, 271, 20000, context);
	}

}
