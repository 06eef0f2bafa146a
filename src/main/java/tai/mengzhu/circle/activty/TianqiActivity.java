/*
 * Shows weather for one chosen city. init restores the saved province, city and city number from
 * preferences, then calls requestWeather, which fetches a model asynchronously with Retrofit.
 * populateWeatherData turns the response into a list: its first entry holds current conditions
 * plus two daily ranges, and the remaining entries are hourly forecasts. refreshViews then copies
 * the first entry into the header views and redraws the horizontal list. Tapping the title opens a
 * picker, and applyCitySelection maps the picked city to a number, saves all three values and
 * fetches again, while setLoading toggles the spinner and the title's enabled state around each
 * fetch.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.api.WeatherApi;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Main1Adapter;
import tai.mengzhu.circle.feed.CityCodeUtils;
import tai.mengzhu.circle.feed.SpUtils;
import tai.mengzhu.circle.feed.WeatherUtils;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.ForecastDaily;
import tai.mengzhu.circle.entity.WeatherModel;
import tai.mengzhu.circle.entity.XmWeatherModel;

/**
 * 天气
 */
public final class TianqiActivity extends AdActivity {
    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Handed to the adapter in init, then cleared and refilled in place by populateWeatherData
     * rather than replaced. Index 0 is the "NOW" entry and the rest are hourly entries.
     */
    private LinkedList<WeatherModel> weatherList;
    /**
     * Defaults used when nothing is saved. init replaces these from preferences, and the picker
     * overwrites them. cityNum is the value the weather query sends.
     */
    private String cityNum = "101010100";
    private String province = "北京";
    private String city = "北京";
    /**
     * Must exist before requestWeather runs, because requestWeather reads the base URL through it.
     */
    private SpUtils spUtils;
    private Main1Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tianqi;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(tai.mengzhu.circle.R.id.topbar)).setTitle("天气");
        ((QMUITopBarLayout) findCachedView(tai.mengzhu.circle.R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TianqiActivity.this.finish();
            }
        });
        ((TextView) findCachedView(tai.mengzhu.circle.R.id.tv_main1_title)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TianqiActivity.this.showCityPicker();
            }
        });
        BaseActivity context = this.activity;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal layout so the hourly entries scroll sideways in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recycler_main1 = (RecyclerView) findCachedView(tai.mengzhu.circle.R.id.recycler_main1);
        recycler_main1.setLayoutManager(linearLayoutManager);
        this.weatherList = new LinkedList<>();
        LinkedList<WeatherModel> linkedList = this.weatherList;
        // The adapter gets the still-empty list now; later fetches fill this same list and then
        // notify the adapter.
        this.adapter = new Main1Adapter(linkedList);
        RecyclerView recycler_main12 = (RecyclerView) findCachedView(tai.mengzhu.circle.R.id.recycler_main1);
        Main1Adapter main1Adapter = this.adapter;
        recycler_main12.setAdapter(main1Adapter);
        BaseActivity context2 = this.activity;
        this.spUtils = new SpUtils(context2, "weather_radar");
        SpUtils spUtils = this.spUtils;
        // Each read falls back to the field's current value, so a first launch with nothing saved
        // uses the defaults above.
        String value = spUtils.getValue("weather_province", this.province);
        this.province = value;
        SpUtils spUtils2 = this.spUtils;
        String value2 = spUtils2.getValue("weather_city_num", this.cityNum);
        this.cityNum = value2;
        SpUtils spUtils3 = this.spUtils;
        String value3 = spUtils3.getValue("weather_city", this.city);
        this.city = value3;
        // Called last, since it needs spUtils and the restored cityNum.
        requestWeather();
    }

    /**
     * Looks up the number for the city name the picker just stored. On a hit it saves province,
     * number and city under the same keys init reads, shows the spinner and fetches again. On an
     * empty result it only shows an unsupported-city toast, leaving cityNum and the saved
     * preferences unchanged while the province and city fields keep the picked names.
     */
    private final void applyCitySelection() {
        String cityNumQ = CityCodeUtils.getCityNum(this.city);
        if (!TextUtils.isEmpty(cityNumQ)) {
            this.cityNum = cityNumQ;
            SpUtils spUtils = this.spUtils;
            spUtils.setValue("weather_province", this.province);
            SpUtils spUtils2 = this.spUtils;
            spUtils2.setValue("weather_city_num", this.cityNum);
            SpUtils spUtils3 = this.spUtils;
            spUtils3.setValue("weather_city", this.city);
            // false shows the spinner and disables the title so no second pick starts during the
            // fetch; the callbacks or refreshViews later call setLoading(true).
            setLoading(false);
            requestWeather();
            return;
        }
        Toast.makeText(this.activity, "暂不支持该城市", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches weather for cityNum, building a new client on each call. The onFailure callback
     * shows an error toast and ends the loading state. The onResponse callback passes the body to
     * populateWeatherData when response.isSuccessful() is true and there is a body; otherwise it
     * shows a failure toast and ends the loading state.
     */
    private final void requestWeather() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read from preferences on every call with a built-in default, so a saved
        // "weather_api_url" value redirects all requests.
        builder.baseUrl(this.spUtils.getValue("weather_api_url", "https://weatherapi.market.xiaomi.com"));
        builder.addConverterFactory(GsonConverterFactory.create());
        WeatherApi api = builder.build().create(WeatherApi.class);
        // The location argument is "weathercn:" followed by cityNum, for example
        // "weathercn:101010100" with the default number.
        Call<XmWeatherModel> call = api.getWeather("0", "0", "weathercn:" + this.cityNum, "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn");
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, which the toasts and view updates here need.
        call.enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                Toast.makeText(TianqiActivity.this.activity, "天气查询错误！", Toast.LENGTH_LONG).show();
                TianqiActivity.this.setLoading(true);
            }

            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                XmWeatherModel body = response.body();
                if (response.isSuccessful() && body != null) {
                    TianqiActivity.this.populateWeatherData(body);
                    return;
                }
                Toast.makeText(TianqiActivity.this.activity, "天气查询失败！", Toast.LENGTH_LONG).show();
                TianqiActivity.this.setLoading(true);
            }
        });
    }

    /**
     * Rebuilds weatherList from the model. It needs at least two daily temperature entries, a
     * precipitation value at index 1, and an hourly weather list at least as long as the hourly
     * temperature list, or a get call throws. A null model returns with the list untouched.
     */
    private final void populateWeatherData(XmWeatherModel model) {
        int pubHour;
        if (model == null) {
            return;
        }
        LinkedList<WeatherModel> linkedList = this.weatherList;
        // Cleared first so repeated fetches do not pile up entries.
        linkedList.clear();
        WeatherModel weatherNow2 = new WeatherModel();
        XmWeatherModel.CurrentModel current = model.getCurrent();
        XmWeatherModel.CurrentModel.TemperatureModel temperature = current.getTemperature();
        weatherNow2.setTemperature(temperature.getValue());
        XmWeatherModel.CurrentModel current2 = model.getCurrent();
        weatherNow2.setIcon(WeatherUtils.getWeatherIcon(current2.getWeather()));
        XmWeatherModel.CurrentModel current3 = model.getCurrent();
        weatherNow2.setBg(WeatherUtils.getWeatherBg(current3.getWeather()));
        XmWeatherModel.CurrentModel current4 = model.getCurrent();
        weatherNow2.setTitle(WeatherUtils.getWeatherTitle(current4.getWeather()));
        weatherNow2.setTime("NOW");
        ForecastDaily forecastDaily = model.getForecastDaily();
        ForecastDaily.TemperatureBean temperature1 = forecastDaily.getTemperature();
        List<ForecastDaily.SunRiseSetBean.ValueBean> value = temperature1.getValue();
        // Daily entry 0 supplies from/to for the first day, and entry 1 supplies mfrom/mto for the
        // next; refreshViews prints each pair as to/from.
        weatherNow2.setFrom(value.get(0).getFrom());
        ForecastDaily forecastDaily2 = model.getForecastDaily();
        ForecastDaily.TemperatureBean temperature2 = forecastDaily2.getTemperature();
        List<ForecastDaily.SunRiseSetBean.ValueBean> value2 = temperature2.getValue();
        weatherNow2.setTo(value2.get(0).getTo());
        ForecastDaily forecastDaily3 = model.getForecastDaily();
        ForecastDaily.TemperatureBean temperature3 = forecastDaily3.getTemperature();
        List<ForecastDaily.SunRiseSetBean.ValueBean> value3 = temperature3.getValue();
        weatherNow2.setMfrom(value3.get(1).getFrom());
        ForecastDaily forecastDaily4 = model.getForecastDaily();
        ForecastDaily.TemperatureBean temperature4 = forecastDaily4.getTemperature();
        List<ForecastDaily.SunRiseSetBean.ValueBean> value4 = temperature4.getValue();
        weatherNow2.setMto(value4.get(1).getTo());
        ForecastDaily forecastDaily5 = model.getForecastDaily();
        ForecastDaily.PrecipitationProbabilityBean precipitationProbability = forecastDaily5.getPrecipitationProbability();
        List<String> value5 = precipitationProbability.getValue();
        // The next-day icon comes from the second precipitation-probability value passed through
        // getWeatherIcon.
        weatherNow2.setMtq(WeatherUtils.getWeatherIcon(value5.get(1)));
        LinkedList<WeatherModel> linkedList2 = this.weatherList;
        // Added at the front so it sits at index 0, which refreshViews reads through getFirst.
        linkedList2.addFirst(weatherNow2);
        // hour of day at which the hourly forecast starts
        try {
            // Parses pubTime as a local date-time, then reuses the same formatter with pattern "H"
            // to get the hour without zero padding; a pubTime ending in "T22:00:00" yields "22".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            XmWeatherModel.ForecastHourlyModel forecastHourly = model.getForecastHourly();
            XmWeatherModel.ForecastHourlyModel.TemperatureModel temperature5 = forecastHourly.getTemperature();
            String pubTime = temperature5.getPubTime();
            Date date = sdf.parse(pubTime);
            if (date == null) {
                // A null date returns before any hourly entries are added or refreshViews runs, so
                // the list keeps only the NOW entry and the loading state is not ended.
                return;
            }
            sdf.applyPattern("H");
            String format = sdf.format(date);
            pubHour = Integer.parseInt(format);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or number failure falls back to labelling hours from midnight.
            pubHour = 0;
        }
        XmWeatherModel.ForecastHourlyModel forecastHourly2 = model.getForecastHourly();
        XmWeatherModel.ForecastHourlyModel.TemperatureModel temperature6 = forecastHourly2.getTemperature();
        ArrayList<String> hourlyTemps = temperature6.getValue();
        XmWeatherModel.ForecastHourlyModel forecastHourly3 = model.getForecastHourly();
        XmWeatherModel.ForecastHourlyModel.WeatherModel weather = forecastHourly3.getWeather();
        ArrayList<String> hourlyIcons = weather.getValue();
        // The loop count comes from the temperature list; icons are read at the same index.
        int size = hourlyTemps.size();
        for (int i = 0; i < size; i++) {
            WeatherModel weatherHourly = new WeatherModel();
            weatherHourly.setTemperature(hourlyTemps.get(i));
            weatherHourly.setTime(hourlyTemps.get(i));
            weatherHourly.setTitle(WeatherUtils.getWeatherTitle(hourlyIcons.get(i)));
            weatherHourly.setIcon(WeatherUtils.getWeatherIcon(hourlyIcons.get(i)));
            // The offset wraps once past midnight: pubHour 22 with i 3 gives 25, minus 24 is 1,
            // labelled "01:00", while i 0 gives "22:00".
            int h = pubHour + i;
            if (h >= 24) {
                h -= 24;
            }
            // Hours below 10 get a leading zero, so 9 becomes "09:00".
            weatherHourly.setTime((h < 10 ? "0" : "") + h + ":00");
            LinkedList<WeatherModel> linkedList3 = this.weatherList;
            linkedList3.addLast(weatherHourly);
        }
        // Views refresh only after the whole list is built.
        refreshViews();
    }

    /**
     * true ends the loading state: it enables the title at once and hides the spinner 500 ms
     * later. false shows the spinner and disables the title.
     */
    private final void setLoading(boolean isloading) {
        if (isloading) {
            TextView tv_main1_title = (TextView) findCachedView(tai.mengzhu.circle.R.id.tv_main1_title);
            tv_main1_title.setEnabled(true);
            ((ProgressBar) findCachedView(tai.mengzhu.circle.R.id.progress_main1)).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ProgressBar progress_main1 = (ProgressBar) TianqiActivity.this.findCachedView(tai.mengzhu.circle.R.id.progress_main1);
                    progress_main1.setVisibility(View.GONE);
                }
            }, 500L);
            return;
        }
        ProgressBar progress_main12 = (ProgressBar) findCachedView(tai.mengzhu.circle.R.id.progress_main1);
        progress_main12.setVisibility(View.VISIBLE);
        TextView tv_main1_title2 = (TextView) findCachedView(tai.mengzhu.circle.R.id.tv_main1_title);
        tv_main1_title2.setEnabled(false);
    }

    /**
     * When the pick includes a city, null province or city names become "" before being stored
     * through the static setters, and then applyCitySelection runs. When the city is null, an
     * error tip is shown on the title and no field changes.
     */
    private final void showCityPicker() {
        AddressPicker picker = new AddressPicker(this.activity);
        picker.setAddressMode(1);
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public final void onAddressPicked(ProvinceEntity province1, CityEntity city1, CountyEntity county) {
                if (city1 != null) {
                    TianqiActivity tianqiActivity = TianqiActivity.this;
                    String c = province1.getName();
                    TianqiActivity.setProvinceName(tianqiActivity, c == null ? "" : c);
                    TianqiActivity tianqiActivity2 = TianqiActivity.this;
                    String c2 = city1.getName();
                    TianqiActivity.setCityName(tianqiActivity2, c2 != null ? c2 : "");
                    TianqiActivity.this.applyCitySelection();
                    return;
                }
                TianqiActivity.this.showErrorTip((TextView) TianqiActivity.this.findCachedView(tai.mengzhu.circle.R.id.tv_main1_title), "暂不支持该地区查询");
            }
        });
        picker.show();
    }

    /**
     * Fills the header from the first list entry only, so it must run after populateWeatherData
     * has added it; getFirst throws on an empty list. A temperature of "25" shows "25℃", and to
     * "30" with from "20" shows "30/20℃".
     */
    private final void refreshViews() {
        TextView tv_main1_title = (TextView) findCachedView(tai.mengzhu.circle.R.id.tv_main1_title);
        tv_main1_title.setText(this.city);
        TextView tv_main1_1 = (TextView) findCachedView(tai.mengzhu.circle.R.id.tv_main1_1);
        StringBuilder sb = new StringBuilder();
        LinkedList<WeatherModel> linkedList = this.weatherList;
        WeatherModel weatherModel = linkedList.getFirst();
        sb.append(weatherModel.getTemperature());
        sb.append('℃');
        tv_main1_1.setText(sb.toString());
        TextView tv_main1_2 = (TextView) findCachedView(tai.mengzhu.circle.R.id.tv_main1_2);
        LinkedList<WeatherModel> linkedList2 = this.weatherList;
        WeatherModel weatherModel2 = linkedList2.getFirst();
        tv_main1_2.setText(weatherModel2.getTitle());
        TextView tv1 = (TextView) findCachedView(tai.mengzhu.circle.R.id.tv1);
        StringBuilder sb2 = new StringBuilder();
        LinkedList<WeatherModel> linkedList3 = this.weatherList;
        WeatherModel weatherModel3 = linkedList3.getFirst();
        sb2.append(weatherModel3.getTo());
        sb2.append('/');
        LinkedList<WeatherModel> linkedList4 = this.weatherList;
        WeatherModel weatherModel4 = linkedList4.getFirst();
        sb2.append(weatherModel4.getFrom());
        sb2.append('℃');
        tv1.setText(sb2.toString());
        TextView tv3 = (TextView) findCachedView(tai.mengzhu.circle.R.id.tv3);
        StringBuilder sb3 = new StringBuilder();
        LinkedList<WeatherModel> linkedList5 = this.weatherList;
        WeatherModel weatherModel5 = linkedList5.getFirst();
        sb3.append(weatherModel5.getMto());
        sb3.append('/');
        LinkedList<WeatherModel> linkedList6 = this.weatherList;
        WeatherModel weatherModel6 = linkedList6.getFirst();
        sb3.append(weatherModel6.getMfrom());
        sb3.append('℃');
        tv3.setText(sb3.toString());
        ImageView imageView = (ImageView) findCachedView(tai.mengzhu.circle.R.id.iv1);
        LinkedList<WeatherModel> linkedList7 = this.weatherList;
        WeatherModel weatherModel7 = linkedList7.getFirst();
        imageView.setImageResource(weatherModel7.getIcon());
        ImageView imageView2 = (ImageView) findCachedView(tai.mengzhu.circle.R.id.iv3);
        LinkedList<WeatherModel> linkedList8 = this.weatherList;
        WeatherModel weatherModel8 = linkedList8.getFirst();
        imageView2.setImageResource(weatherModel8.getMtq());
        Main1Adapter main1Adapter = this.adapter;
        // The whole data set is reported changed because the list was rebuilt from scratch;
        // scrolling to position 0 brings the NOW entry back into view.
        main1Adapter.notifyDataSetChanged();
        ((RecyclerView) findCachedView(tai.mengzhu.circle.R.id.recycler_main1)).scrollToPosition(0);
        // Ends the loading state begun by applyCitySelection.
        setLoading(true);
    }

    // looks up a view by id once and caches it
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null from findViewById is stored too but reads back as a miss, so an id with no view
        // is looked up again on every call.
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Static wrappers that forward to the given instance's private methods and fields; the picker
     * listener uses setProvinceName and setCityName.
     */
    public static final void onCitySelected(TianqiActivity tianqiActivity) {
        tianqiActivity.applyCitySelection();
    }

    public static final BaseActivity getBaseActivity(TianqiActivity tianqiActivity) {
        return tianqiActivity.activity;
    }

    public static final void onWeatherResponse(TianqiActivity tianqiActivity, XmWeatherModel xmWeatherModel) {
        tianqiActivity.populateWeatherData(xmWeatherModel);
    }

    public static final void setLoadingState(TianqiActivity tianqiActivity, boolean loading) {
        tianqiActivity.setLoading(loading);
    }

    public static final void openCityPicker(TianqiActivity tianqiActivity) {
        tianqiActivity.showCityPicker();
    }

    public static final void setCityName(TianqiActivity tianqiActivity, String str) {
        tianqiActivity.city = str;
    }

    public static final void setProvinceName(TianqiActivity tianqiActivity, String str) {
        tianqiActivity.province = str;
    }

    public static final void showTip(TianqiActivity tianqiActivity, View view, String str) {
        tianqiActivity.showErrorTip(view, str);
    }
}
