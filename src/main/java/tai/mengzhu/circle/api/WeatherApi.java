/*
 * Retrofit declaration of one GET that fetches current, daily and hourly weather together as one
 * XmWeatherModel, with every query value passed as a string.
 */
package tai.mengzhu.circle.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tai.mengzhu.circle.entity.XmWeatherModel;

/**
 * The weather service: current conditions and forecasts of one location key.
 */
public interface WeatherApi {

    /**
     * Retrofit adds each argument as a query parameter and leaves out any argument passed as null.
     */
    @GET("wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("locationKey") String locationKey,
                                    @Query("days") String days,
                                    @Query("appKey") String appKey,
                                    @Query("sign") String sign,
                                    @Query("isGlobal") String isGlobal,
                                    @Query("locale") String locale);
}
