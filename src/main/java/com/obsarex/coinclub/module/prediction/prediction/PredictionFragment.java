/*
 * Shows a prediction order screen for one market. Preset cycle and amount options appear as radio
 * buttons, the server config replaces them once, and a typed free amount can override the preset
 * amount. initViews runs initData, then setupViews, then request, and that order matters:
 * applyConfig writes into the buttons that setupViews creates, and the checked-change listeners
 * read the option lists that initData builds. Bullish and bearish clicks go through placeOrder,
 * which checks login, range and balance, fetches a status, and shows a dialog whose confirm button
 * calls submitOrder. The selected cycle, amount, limits and balance are shared fields that the
 * listeners, checks and network callbacks all read and update.
 */
package com.obsarex.coinclub.module.prediction.prediction;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.ui.BaseFragment;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.dialog.PredictionDialog;
import com.obsarex.coinclub.event.ToggleEvent;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.prediction.PredictionConfig;
import com.obsarex.coinclub.model.prediction.PreictionStatusBean;
import com.obsarex.coinclub.model.prediction.RadioButtonClickBean;
import com.obsarex.coinclub.module.recharge.RechargeActivity;
import com.obsarex.coinclub.api.PredictionApi;
import com.obsarex.widget.MultiLineRadioGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PredictionFragment extends BaseFragment {
    @BindView(R.id.cycleRadioGroup)
    MultiLineRadioGroup cycleRadioGroup;
    @BindView(R.id.cycleLinearLayout1)
    LinearLayout cycleLinearLayout1;
    @BindView(R.id.cycleLinearLayout2)
    LinearLayout cycleLinearLayout2;
    @BindView(R.id.amountRadioGroup)
    MultiLineRadioGroup amountRadioGroup;
    @BindView(R.id.amountLinearLayout1)
    LinearLayout amountLinearLayout1;
    @BindView(R.id.amountLinearLayout2)
    LinearLayout amountLinearLayout2;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.amount_limit)
    TextView amountLimit;
    @BindView(R.id.balance)
    TextView balanceTV;
    @BindView(R.id.rules)
    TextView rules;
    @BindView(R.id.recharge)
    TextView recharge;

    /**
     * symbol is sent to createPrediction, while marketPair is only shown in the dialog title. Both
     * come from setMarketInfo or from the "symbol" and "marketPair" arguments read in config.
     */
    private String symbol;
    private String marketPair;

    private int cycleIndex;//cycle选择时间位置
    private int amountIndex;//amount选择位置
    private List<RadioButtonClickBean> cycleOptions;//四个时间数据
    private List<Double> amountOptions;//四个数量数据
    private List<RadioButton> cycleButtons = new ArrayList<>();//存放时间按钮
    private List<RadioButton> amountButtons = new ArrayList<>();//存放数量按钮
    /**
     * The cycle listener keeps this in step with cycleIndex. submitOrder sends this code, not the
     * displayed time text.
     */
    private String selectedCycle = "1M";
    /**
     * The text watcher sets this to -1 when the typed value is outside the limits, so the range
     * check in placeOrder rejects it as long as minimumAmount is not negative.
     */
    private double selectedAmount = 50;//用户选择或输入的amount
    private double minimumAmount = 0;//最小值
    private double maximumAmount = 10000;//最大值
    private double balance;
    private PredictionDialog orderDialog;
    /**
     * 确保接口返回的选项只应用一次
     */
    private boolean configApplied;

    /**
     * config also writes both fields from the fragment arguments when they are present, so
     * whichever runs last decides the values.
     */
    public void setMarketInfo(String symbol, String marketPair) {
        this.symbol = symbol;
        this.marketPair = marketPair;
    }

    /**
     * 向linearlayout中添加checkbutton并赋值
     *
     * @param parent:添加到哪部分
     * @param j:第几个checkButton
     * @param i:0:cycle选择时间按钮 1:amount按钮
     */
    private void addOptionButton(LinearLayout parent, int j, int i) {
        // The button is inflated with a null parent, so any root layout params from the XML are
        // dropped and replaced by the fixed 60dp by 22dp params below.
        RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.prediction_radio_button, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ScreenUtil.dpToPx(60), (int) ScreenUtil.dpToPx(22));
        // The 60dp width plus this 6dp margin makes the 66dp per button that setupViews divides
        // the screen width by.
        layoutParams.leftMargin = (int) ScreenUtil.dpToPx(6);
        parent.addView(button, layoutParams);

        if (i == 0) {
            button.setText(cycleOptions.get(cycleIndex).getTime());
            cycleButtons.add(button);
        } else if (i==1){
            // Index 3 is the free-entry slot. Its option value is 0, and the user types the amount
            // into et instead.
            if (j == 3) {
                button.setText(getString(R.string.free));
            } else {
                button.setText(String.valueOf(amountOptions.get(j)));
            }
            amountButtons.add(button);
        }

        // The id equals the option index, so checkedId in the group listeners can be used directly
        // as an index into cycleOptions or amountOptions.
        button.setId(j);
        // Index 0 starts checked in each group, which matches the cycleIndex and amountIndex of 0
        // set by initData.
        if (j == 0) {
            button.setChecked(true);
        }
    }

    private void applyConfig(PredictionConfig predictionConfig) {
        if (predictionConfig == null) return;

        // Both option blocks share one flag, so once either succeeds neither runs again. The
        // limits, balance and rules below refresh on every call, such as a call after a login
        // event.
        if (!configApplied) {
            // With fewer than four cycles the defaults stay in place. Entries past the fourth are
            // ignored because there are only four buttons.
            if (predictionConfig.getCycle() != null && predictionConfig.getCycle().size() >= 4) {
                cycleOptions.clear();
                for (int i = 0; i < 4; i++) {
                    RadioButtonClickBean bean = new RadioButtonClickBean();
                    bean.setTimeCycle(predictionConfig.getCycle().get(i).getTimeCycle());
                    bean.setTime(predictionConfig.getCycle().get(i).getTime());
                    cycleOptions.add(bean);

                    // cycleButtons must already hold four buttons, so setupViews has to run before
                    // the config arrives.
                    cycleButtons.get(i).setText(cycleOptions.get(i).getTime());
                }
                // A choice made before the config arrived keeps its index but takes the server's
                // cycle code.
                selectedCycle = cycleOptions.get(cycleIndex).getTimeCycle();
                configApplied = true;
            }

            if (predictionConfig.getAmount() != null && predictionConfig.getAmount().size() >= 3) {
                amountOptions.clear();
                for (int i = 0; i < 3; i++) {
                    amountOptions.add(predictionConfig.getAmount().get(i));
                    amountButtons.get(i).setText(FormatUtils.trimZeros(amountOptions.get(i)));
                }
                // Slot 3 gets 0 again so amountOptions stays four long and can still be indexed by
                // the free button's id 3.
                amountOptions.add((double) 0);//自由选择
                amountButtons.get(3).setText(getString(R.string.free));

                // If the free button is checked, amountIndex is 3 and this gives 0.
                selectedAmount = amountOptions.get(amountIndex);
                configApplied = true;
            }
        }

        // The text watcher and placeOrder both check against these server limits.
        minimumAmount = predictionConfig.getMinimum();
        maximumAmount = predictionConfig.getMaximum();
        amountLimit.setText(String.format(getString(R.string.amount_limit), FormatUtils.trimZeros(minimumAmount), FormatUtils.trimZeros(maximumAmount)));

        balance = predictionConfig.getBalance();
        balanceTV.setText(String.format("%s %s", FormatUtils.trimZeros(balance), getString(R.string.ccu)));

        rules.setText(MyApplication.getAppConfig().getPredictionDescription());
    }

    /**
     * The balance is reduced locally instead of reloaded, using selectedAmount as it stands when
     * the response arrives. The next request call replaces it with the server's balance.
     */
    private void onOrderPlaced(Object s) {
        hideProgress2();

        balance = balance - selectedAmount;
        balanceTV.setText(String.format("%s %s", FormatUtils.trimZeros(balance), getString(R.string.ccu)));

        ToastUtil.showToast(getString(R.string.order_success));
    }

    /**
     * 预测界面展示提交数据
     * @param opinion “0”：看跌 “1”：看涨
     */
    private void placeOrder(String opinion) {
        if (!MyApplication.checkLogin()) return;

        // The -1 set by the text watcher also counts as out of range here. The keyboard is opened
        // so the user can correct et; no message is shown.
        if (selectedAmount < minimumAmount || selectedAmount > maximumAmount) {
            InputUtils.showKeyboard(et);
            return;
        }
        // For example, a balance of 80 and an amount of 100 shows the insufficient-balance toast
        // and places no order.
        if (balance < selectedAmount) {
            ToastUtil.showToast(getString(R.string.insufficient_balance));
            return;
        }
        InputUtils.hideKeyboard(et);

        // The status is fetched before the dialog opens. A null result only hides the progress and
        // shows nothing.
        showProgress2("");
        //填写信息，展示dialog
        addDisposable(ServiceFactory.create2(PredictionApi.class).getPredictionStatus(MyApplication.getUserInfo().getUserId()).compose(RxTransformers.<PreictionStatusBean>networkTransformer()).subscribe(s -> {
            hideProgress2();
            if (s == null) {
                return;
            }
            // The dialog gets the current cycle, amount, status and rewardAd, which initAds set
            // during request. Its confirm listener dismisses the dialog and posts the order with
            // the same opinion.
            orderDialog = new PredictionDialog(getActivity(), String.format(getString(R.string.prediction_form), marketPair),
                    String.format(getString(R.string.cycle_form), selectedCycle),
                    String.format(getString(R.string.amount_form), String.valueOf(selectedAmount)),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderDialog.dismissDialog();
                            submitOrder(opinion);
                        }
                    }, selectedAmount, s, rewardAd);
            orderDialog.showPredictionDialog();
        }, throwable -> {
            hideProgress2();
            onError(throwable);
        }));
    }

    /**
     * dialog弹出点击提交订单
     * @param opinion
     */
    private void submitOrder(String opinion) {
        // On success, onOrderPlaced hides this progress. On failure, the throwable goes to
        // onError.
        showProgress2("");
        addDisposable(ServiceFactory.create2(PredictionApi.class)
                .createPrediction(MyApplication.getUserInfo().getUserId(), symbol, String.valueOf(selectedAmount), opinion, selectedCycle)
                .compose(RxTransformers.networkTransformer())
                .subscribe(
                        this::onOrderPlaced,
                        this::onError
                ));
    }

    private void initData() {
        // Four cycle entries and four amounts exist before any server data arrives, so setupViews
        // can label and index all eight buttons. The last amount, 0, belongs to free entry.
        cycleOptions = new ArrayList<>();
        RadioButtonClickBean bean = new RadioButtonClickBean();
        bean.setTime("1 mins");
        bean.setTimeCycle("1M");

        RadioButtonClickBean bean1 = new RadioButtonClickBean();
        bean1.setTime("1 mins");
        bean1.setTimeCycle("1M");

        RadioButtonClickBean bean2 = new RadioButtonClickBean();
        bean2.setTime("1 mins");
        bean2.setTimeCycle("1M");

        RadioButtonClickBean bean3 = new RadioButtonClickBean();
        bean3.setTime("1 mins");
        bean3.setTimeCycle("1M");

        cycleOptions.add(bean);
        cycleOptions.add(bean1);
        cycleOptions.add(bean2);
        cycleOptions.add(bean3);

        amountOptions = new ArrayList<>();
        amountOptions.add((double) 50);//默认值
        amountOptions.add((double) 100);
        amountOptions.add((double) 500);
        amountOptions.add((double) 0);

        // Resetting the selection makes a rebuilt view start on the first options and accept the
        // next config again.
        configApplied = false;
        cycleIndex = 0;
        amountIndex = 0;
        selectedCycle = cycleOptions.get(0).getTimeCycle();
        selectedAmount = amountOptions.get(0);

        // Shows the current limits, which stay the field defaults until applyConfig replaces them.
        amountLimit.setText(String.format(getString(R.string.amount_limit), FormatUtils.trimZeros(minimumAmount), FormatUtils.trimZeros(maximumAmount)));
    }

    private void setupViews() {
        // Clearing the rows and lists first keeps each button list at exactly four entries when
        // the views are built again. applyConfig and the listeners index those lists by 0 to 3.
        cycleLinearLayout1.removeAllViews();
        cycleLinearLayout2.removeAllViews();
        amountLinearLayout1.removeAllViews();
        amountLinearLayout2.removeAllViews();
        cycleButtons.clear();
        amountButtons.clear();

        int mScreenWidth = ScreenUtil.getScreenWidth();
        int width = (int) (mScreenWidth - ScreenUtil.dpToPx(106));
        // 106dp of the screen width is reserved and each button takes 66dp. For example, if 762px
        // remain and 66dp is 198px, num is 3.
        int num = width / (int) ScreenUtil.dpToPx(66);//一行显示的数目
        if (num >= 4) {//一行显示四个
            for (int k = 0; k < 4; k++) {
                addOptionButton(cycleLinearLayout1,k, 0);
            }
            for (int k = 0; k < 3; k++) {
                addOptionButton(amountLinearLayout1,k, 1);
            }
            addOptionButton(amountLinearLayout1,3, 1);
        } else {//一行显示num个
            int i;
            for (i = 0; i < num; i++) {
                addOptionButton(cycleLinearLayout1,i, 0);
            }
            for (i = num; i < 4; i++) {
                addOptionButton(cycleLinearLayout2,i, 0);
            }
            for (i = 0; i < num; i++) {
                addOptionButton(amountLinearLayout1,i, 1);
            }
            for (i = num; i < 3; i++) {
                addOptionButton(amountLinearLayout2,i, 1);
            }
            addOptionButton(amountLinearLayout2,3, 1);
        }

        //设置cycle按钮 点击监听
        cycleRadioGroup.collectRadioButtons();
        cycleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id set in addOptionButton, which is the option index.
                cycleIndex = checkedId;
                selectedCycle = cycleOptions.get(cycleIndex).getTimeCycle();
            }
        });
        //设置amount按钮 点击监听
        amountRadioGroup.collectRadioButtons();
        amountRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing et fires onTextChanged with empty text, which rechecks this same
                // button.
                amountIndex = checkedId;
                selectedAmount = amountOptions.get(amountIndex);
                et.setText("");
                et.clearFocus();
                InputUtils.hideKeyboard(et);
            }
        });
        //选择自由选择amount 输入框输入监听
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input falls back to the last preset picked, amountIndex.
                if (TextUtils.isEmpty(s)) {
                    amountRadioGroup.setCheckedButton(amountButtons.get(amountIndex));
                    selectedAmount = amountOptions.get(amountIndex);
                } else {
                    // An entry such as ".5" is replaced with "0.", which re-enters this method and
                    // parses as 0.
                    if (s.toString().trim().startsWith(".")) {
                        et.setText("0.");
                        et.setSelection(2);
                        return;
                    }
                    amountRadioGroup.setCheckedButton(null);
                    // For example, with limits of 10 and 10000, typing 5 sets -1 and shows the
                    // limit text in the error style, while typing 20 selects 20.
                    double temp = Double.valueOf(s.toString().trim());
                    if (temp >= minimumAmount ) {
                        if (temp <= maximumAmount){
                            selectedAmount = temp;
                        }else{
                            selectedAmount = -1;
                            amountLimit.setVisibility(View.VISIBLE);
                            et.setBackgroundResource(R.drawable.prediction_edit_text_error_bg);
                            return;
                        }
                    }else{
                        selectedAmount = -1;
                        amountLimit.setVisibility(View.VISIBLE);
                        et.setBackgroundResource(R.drawable.prediction_edit_text_error_bg);
                        return;
                    }
                }
                // Reached only for empty input or an amount within the limits, so the normal style
                // is restored.
                amountLimit.setVisibility(View.INVISIBLE);
                et.setBackgroundResource(R.drawable.prediction_edit_text_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Recreated on each request call and handed to each PredictionDialog.
     */
    RewardedVideoAd rewardAd;

    /**
     * 获取激励视频广告实例
     */
    private void initAds() {
        rewardAd = MobileAds.getRewardedVideoAdInstance(getActivity());
    }

    @Override
    protected void config() {
        super.config();
        Bundle arguments = getArguments();
        if (arguments != null) {
            symbol = arguments.getString("symbol");
            marketPair = arguments.getString("marketPair");
        }
    }

    @OnClick(R.id.bearish_layout)
    public void bearish() {
        placeOrder("0");
        MobclickAgent.onEvent(getActivity(), "prediction_bearish_click");
    }

    @OnClick(R.id.bullish_layout)
    public void bullish() {
        placeOrder("1");
        MobclickAgent.onEvent(getActivity(), "prediction_bullish_click");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.prediction_prediction_fragment;
    }

    @Override
    protected void initViews(View view) {
        initData();
        setupViews();

        request();
        // Registered after the first request and unregistered in onDestroyView, so login events
        // only reach a fragment with a live view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void request() {
        // The config result goes to applyConfig. initAds runs right after subscribing, whatever
        // the response.
        addDisposable(ServiceFactory.create2(PredictionApi.class).getPredictionConfig(MyApplication.getUserInfo().getUserId()).compose(RxTransformers.<PredictionConfig>networkTransformer()).subscribe(
                predictionConfig -> applyConfig(predictionConfig),
                throwable -> onError(throwable)));

        initAds();
    }

    public void hideKeyboard() {
        InputUtils.hideKeyboard(et);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ToggleEvent e) {
        // Only an enabled toggle refetches the config, limits and balance. A disabled toggle
        // leaves the shown values as they are.
        if (e.enabled) {
            request();
        }
    }

    /**
     * 跳转到充值界面
     */
    @OnClick(R.id.recharge)
    public void recharge(){
        // getActivity is null when the fragment is detached, and then both the navigation and the
        // analytics event are skipped.
        if (!MyApplication.checkLogin()) return;
        if (getActivity()!=null) {
            RechargeActivity.start(getActivity());
            MobclickAgent.onEvent(getActivity(), "prediction_click");
        }
    }
}
