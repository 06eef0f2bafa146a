/*
 * Mutable bean for one row of the weather list, filled through its setters; Main1Adapter reads its
 * time, icon and temperature.
 */
package tai.mengzhu.circle.entity;

/**
 * One entry of the weather list: the current conditions (with the two days' ranges) or one hour.
 */
public class WeatherModel {
    /**
     * The temperature stays a string as given; the adapter adds the unit sign when it shows it.
     */
    private String temperature;
    /**
     * Holds an Android drawable resource id, since Main1Adapter passes it straight to
     * setImageResource.
     */
    private int icon;
    private int bg;
    private String title;
    /**
     * Shown exactly as set; no time formatting happens in this class.
     */
    private String time;
    /**
     * from, to, mfrom and mto are kept as unparsed strings, so whatever format is set is kept
     * unchanged.
     */
    private String from;
    private String to;
    private String mfrom;
    private String mto;
    private int mtq;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMfrom() {
        return mfrom;
    }

    public void setMfrom(String mfrom) {
        this.mfrom = mfrom;
    }

    public String getMto() {
        return mto;
    }

    public void setMto(String mto) {
        this.mto = mto;
    }

    public int getMtq() {
        return mtq;
    }

    public void setMtq(int mtq) {
        this.mtq = mtq;
    }
}
