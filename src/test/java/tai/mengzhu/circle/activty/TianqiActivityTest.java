/*
 * Runs TianqiActivity against a local WeatherServer. The @Before method starts the server on a
 * free port and writes its base URL into the weather_radar preferences under weather_api_url,
 * which the activity reads for its requests; @After stops it. Some tests open the activity, wait
 * for either weather text or a toast, and check the city title, temperatures, conditions and
 * hourly labels. Others feed onWeatherResponse a hand-made model, pick cities through the address
 * picker's dialogs and check what is saved, or call WeatherUtils and CityCodeUtils directly.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.Host;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.XmWeatherModel;
import tai.mengzhu.circle.feed.CityCodeUtils;
import tai.mengzhu.circle.feed.WeatherUtils;
import weatherservice.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class TianqiActivityTest {
    private WeatherServer server;
    private SharedPreferences preferences;

    @Before
    public void startTheWeatherService() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl() reports the one chosen.
        server = WeatherServer.start(0);
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("weather_radar", Context.MODE_PRIVATE);
        preferences.edit().putString("weather_api_url", server.baseUrl()).commit();
    }

    @After
    public void stopTheWeatherService() {
        server.stop();
    }

    private static String text(TianqiActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TianqiActivity openAndWait() {
        TianqiActivity activity = Robolectric.buildActivity(TianqiActivity.class).setup().get();
        // Waits until the current temperature is shown or any toast appears, so the same helper
        // also serves failing requests, which show only a toast.
        Host.await(() -> !text(activity, R.id.tv_main1_1).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static List<String> hours(TianqiActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_main1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_time)).getText().toString());
        }
        return texts;
    }

    @Test
    public void opensWithTheSavedCitysWeather() {
        TianqiActivity activity = openAndWait();
        // With no city saved, the activity asks for 北京.
        assertEquals("北京", text(activity, R.id.tv_main1_title));
        assertTrue(text(activity, R.id.tv_main1_1).matches("-?\\d+℃"));
        assertTrue(text(activity, R.id.tv_main1_2).matches("晴|多云|阴|雨|雪|雾"));
        assertTrue(text(activity, R.id.tv1).matches("-?\\d+/-?\\d+℃"));
        assertTrue(text(activity, R.id.tv3).matches("-?\\d+/-?\\d+℃"));
        List<String> hours = hours(activity);
        assertEquals("NOW", hours.get(0));
        // The first hourly label is NOW and the rest are whole hours.
        assertTrue(hours.get(1).matches("\\d\\d:00"));
        Host.await(() -> activity.findViewById(R.id.progress_main1).getVisibility() == View.GONE);
    }

    @Test
    public void anErrorStatusAndAMissingServiceEachShowTheirToast() throws Exception {
        // A five-digit code does not match the nine digits the server expects, so the server
        // answers 400 and the activity toasts a query failure. The title must still be clickable
        // afterwards.
        preferences.edit().putString("weather_city_num", "12345").commit();
        TianqiActivity failed = openAndWait();
        assertEquals("天气查询失败！", ShadowToast.getTextOfLatestToast());
        Host.await(() -> failed.findViewById(R.id.progress_main1).getVisibility() == View.GONE);
        assertTrue(failed.findViewById(R.id.tv_main1_title).isEnabled());

        // Starting a server and stopping it at once yields a loopback URL with nothing listening.
        // The request then fails outright, and a different toast is shown.
        WeatherServer gone = WeatherServer.start(0);
        gone.stop();
        preferences.edit().putString("weather_api_url", gone.baseUrl()).commit();
        // Clears the earlier toast so that openAndWait waits for the new one rather than returning
        // on the old.
        ShadowToast.reset();
        openAndWait();
        assertEquals("天气查询错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hourLabelsCountFromPubTimeAndWrapPastMidnight() {
        TianqiActivity activity = openAndWait();
        // The single quotes parse because Gson reads leniently. Weather code 18 is 雾, and each
        // daily range gives the high as from and the low as to.
        String json = "{'current':{'temperature':{'value':'3'},'weather':'18'},"
                + "'forecastDaily':{'temperature':{'value':[{'from':'8','to':'-2'},{'from':'6','to':'-4'}]},"
                + "'precipitationProbability':{'value':['10','20']}},"
                + "'forecastHourly':{'temperature':{'pubTime':'%s','value':['3','2','1']},'weather':{'value':['0','7','14']}}}";
        TianqiActivity.onWeatherResponse(activity, new Gson().fromJson(String.format(json, "2026-12-15T22:00:00+08:00"), XmWeatherModel.class));
        Host.idle();
        assertEquals("3℃", text(activity, R.id.tv_main1_1));
        assertEquals("雾", text(activity, R.id.tv_main1_2));
        // Ranges are shown low/high: from 8 and to -2 give -2/8℃.
        assertEquals("-2/8℃", text(activity, R.id.tv1));
        assertEquals("-4/6℃", text(activity, R.id.tv3));
        // Labels start at pubTime's hour and add one hour each, wrapping from 23:00 to 00:00.
        // Three hourly values give three labels after NOW.
        assertEquals(List.of("NOW", "22:00", "23:00", "00:00"), hours(activity));

        // A pubTime that cannot be parsed makes the labels count from 00:00.
        TianqiActivity.onWeatherResponse(activity, new Gson().fromJson(String.format(json, "not a time"), XmWeatherModel.class));
        Host.idle();
        assertEquals(List.of("NOW", "00:00", "01:00", "02:00"), hours(activity));
    }

    @Test
    public void weatherCodesMapToTheTitleAndIconOfTheirKind() {
        // Codes group by kind: 3, 19 and 25 are 雨; 6, 13 and 28 are 雪; 20 and 31 are 沙尘; 53 is 霾.
        // An unlisted number, a non-number or null gives 未知.
        String[] codes = {"0", "1", "2", "3", "6", "12", "13", "18", "19", "20", "25", "28", "31", "53", "99", "x", null};
        String[] titles = {"晴", "多云", "阴", "雨", "雪", "雨", "雪", "雾", "雨", "沙尘", "雨", "雪", "沙尘", "霾", "未知", "未知", "未知"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], titles[i], WeatherUtils.getWeatherTitle(codes[i]));
        }
        // 7 and 21 share an icon, while 7 and 14 differ, as do 0 and 1.
        assertEquals(WeatherUtils.getWeatherIcon("7"), WeatherUtils.getWeatherIcon("21"));
        assertNotEquals(WeatherUtils.getWeatherIcon("7"), WeatherUtils.getWeatherIcon("14"));
        assertNotEquals(WeatherUtils.getWeatherIcon("0"), WeatherUtils.getWeatherIcon("1"));
    }

    /**
     * Clicks the named entry of the most recent list dialog. The address picker opens one dialog
     * for provinces, then one for the chosen province's cities.
     */
    private static void pick(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(items.indexOf(name));
        Host.idle();
    }

    @Test
    public void aPickedCityWithACodeIsSavedAndRequested() {
        TianqiActivity activity = openAndWait();
        activity.findViewById(R.id.tv_main1_title).performClick();
        pick("广东");
        pick("广州");
        // A city with a code saves the province, city code and city name under these keys, and the
        // title changes once the new request answers.
        assertEquals("广东", preferences.getString("weather_province", null));
        assertEquals("101280101", preferences.getString("weather_city_num", null));
        assertEquals("广州", preferences.getString("weather_city", null));
        Host.await(() -> text(activity, R.id.tv_main1_title).equals("广州"));

        // A fresh activity reads the saved city, so it opens on 广州.
        TianqiActivity again = openAndWait();
        assertEquals("广州", text(again, R.id.tv_main1_title));
    }

    @Test
    public void aCityWithNoCodeOrAProvinceWithNoCitiesIsRefused() {
        TianqiActivity activity = openAndWait();
        activity.findViewById(R.id.tv_main1_title).performClick();
        pick("广东");
        // 东莞 has no code in CityCodeUtils, so the pick is refused with a toast, nothing is saved
        // and the title keeps 北京.
        pick("东莞");
        assertEquals("暂不支持该城市", ShadowToast.getTextOfLatestToast());
        assertEquals(null, preferences.getString("weather_city", null));
        assertEquals("北京", text(activity, R.id.tv_main1_title));

        activity.findViewById(R.id.tv_main1_title).performClick();
        // 台湾 has no cities, so the picker hands on a null city and the activity shows a dialog
        // instead of making a request.
        pick("台湾");
        assertTrue(Host.dialogText().contains("暂不支持该地区查询"));
    }

    @Test
    public void cityCodesComeFromTheTable() {
        assertEquals("101010100", CityCodeUtils.getCityNum("北京"));
        assertEquals("101280101", CityCodeUtils.getCityNum("广州"));
        // A city missing from the table, or an empty name, gives an empty string, not null.
        assertEquals("", CityCodeUtils.getCityNum("东莞"));
        assertEquals("", CityCodeUtils.getCityNum(""));
    }
}
