/*
 * Stand-in for the servers the app talks to (none of them is reachable here): the weather
 * backends BaiMiao (/bm/), BaiYou (/by/) and HaiYan (/hy/) with their feedback, push-tag, video and
 * ad-id endpoints; the Caiyun-style fallback weather API (/v2.5/...); the IP location service; the
 * calendar service; the center config, ad/fb config, Caiyun app token and radar list; the update
 * check. Every answer is computed from the request (city id, lnglat, date, flavor) and the knobs below; no
 * canned files. The app is pointed here with the system property brise.server = url().
 *
 * Test knobs: failPaths (path prefixes answered with HTTP 500, e.g. "/bm/" fails the main weather
 * backend), tempOffset (°C added to every temperature), clockHours (hours the server's clock runs
 * ahead of this machine's), adsOpen (ad switches of the configs),
 * ipProvince (IP location answer),
 * blacklist (user ids the blacklist check reports), updateVersionCode (update.json versionCode),
 * updateRules (update.json rules, e.g. map("name", "code", "enabled", true, "values", List.of("0"))),
 * requests (every "METHOD /path?query" served), posts (every POST as "/path?form").
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StubServer {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    static final String[] SKYCONS = {"CLEAR_DAY", "PARTLY_CLOUDY_DAY", "CLOUDY", "MODERATE_HAZE", "LIGHT_RAIN",
            "MODERATE_RAIN", "LIGHT_SNOW", "LIGHT_HAZE", "WIND"};
    static final String[] AQI_TEXT = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    static final String[] YI = {"嫁娶", "出行", "开市", "入宅", "祭祀", "祈福", "动土", "安床", "纳财", "会友"};

    public final Set<String> failPaths = ConcurrentHashMap.newKeySet();
    public final Set<String> blacklist = ConcurrentHashMap.newKeySet();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Every POST served, as "/path?form body" (e.g. the push-tag uploads with their city). */
    public final List<String> posts = new CopyOnWriteArrayList<>();
    public volatile double tempOffset;
    public volatile int clockHours;
    public volatile boolean adsOpen;
    public volatile String ipProvince = "北京市";
    public volatile String updateVersionCode = "1";
    public final List<Map<String, Object>> updateRules = new CopyOnWriteArrayList<>();

    private final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    /** The Caiyun app tokens handed out; the fallback weather API answers only these. */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http);
        http.createContext("/", stub::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return stub;
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            q.putAll(params(form));
            posts.add(path + "?" + form);
        }
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        int code = 200;
        Object body;
        try {
            body = failPaths.stream().anyMatch(path::startsWith) ? null : route(path, q);
            if (body == null) {
                code = failPaths.stream().anyMatch(path::startsWith) ? 500 : 404;
            }
        } catch (RuntimeException e) {
            code = 400;
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? (path.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "video/mp4") : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> q) {
        String[] seg = path.substring(1).split("/");
        if (seg.length >= 2 && (seg[0].equals("bm") || seg[0].equals("by") || seg[0].equals("hy"))) {
            return backend(seg[0], path.substring(seg[0].length() + 1), q);
        }
        if (seg.length == 4 && seg[0].equals("v2.5") && seg[3].equals("weather.json")) {
            if (!tokens.contains(decode(seg[1]))) {
                return map("status", "failed", "error", "token is invalid");
            }
            return envelope(decode(seg[2]));
        }
        if (path.startsWith("/video/") && path.endsWith(".mp4")) {
            return videoFile(path);
        }
        if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            return apkFile(path);
        }
        switch (path) {
            case "/ip/location":
                return gson.toJson(map("status", "1", "pname", ipProvince, "cname", ipProvince));
            case "/calendar/detail":
                return calendar(calendarDetail(date(q.get("date"))));
            case "/calendar/holiday":
                return calendar(holiday(day().getYear()));
            case "/calendar/tools":
                return calendar(Arrays.asList(tool("万年历", "wannianli"), tool("节气", "jieqi"), tool("黄历", "huangli")));
            case "/calendar/yunshi": {
                LocalDate d = date(q.get("date"));
                int score = 60 + Math.floorMod((d + "|" + q.get("city")).hashCode(), 40);
                return calendar(map("date", d.toString(), "score", score,
                        "summary", score >= 85 ? "大吉" : score >= 70 ? "吉" : "平"));
            }
            case "/lunar/info":
                return lunarInfo(q.get("dates"));
            case "/exact_config/center_config.json":
                return centerConfig();
            case "/caiyun-key/app_token.json": {
                String token = "stub-caiyun-" + day();
                tokens.add(token);
                return map("token", token);
            }
            case "/desc/radar_list.json":
                return radar();
            case "/update/exact/update.json":
            case "/update/exwhite/update.json":
            case "/update/exwhiteself/update.json":
                return update(seg[1]);
            default:
        }
        if (path.startsWith("/adconfig_560/adconfig_") && path.endsWith(".json")) {
            return adConfig(path.substring(23, path.length() - 5));
        }
        return path.startsWith("/adconfig_355/fb_config_") && path.endsWith(".json") ? fbConfig() : null;
    }

    // ---- weather backends (/bm/, /by/, /hy/) ----

    private Object backend(String name, String sub, Map<String, String> q) {
        switch (sub) {
            case "/weather":
                return envelope(q.get("lnglat"));
            case "/feedback/add": {
                String content = q.get("contents");
                if (content == null || content.isEmpty()) {
                    return push(1, "empty content", null);
                }
                feedback.add(map("content", content, "time", ZonedDateTime.now(ZONE).format(ISO),
                        "images", "", "user", q.get("user_id"), "replies", new ArrayList<>()));
                return push(0, "ok", String.valueOf(feedback.size()));
            }
            case "/feedback/list": {
                int page = Integer.parseInt(q.getOrDefault("page", "0"));
                int size = Integer.parseInt(q.getOrDefault("size", "20"));
                List<Map<String, Object>> all = new ArrayList<>(feedback);
                int from = Math.min(all.size(), Math.max(0, page) * size);
                return push(0, "ok", all.subList(from, Math.min(all.size(), from + size)));
            }
            case "/push/blacklist":
                return push(0, "ok", blacklist.contains(q.get("user")));
            case "/push/hw/alert_tag":
            case "/push/alert_tag":
            case "/push/hw/import_tag":
            case "/push/import_tag": {
                String city = q.containsKey("city_id") ? q.get("city_id") : q.get("city");
                return push(0, "ok", name + ":" + sub.substring(sub.lastIndexOf('/') + 1) + ":" + city);
            }
            case "/video/sources": {
                String base = url() + "video/" + day();
                return map("videoHD", map("title", "天气预报", "url", base + "_hd.mp4"),
                        "videoNormal", map("title", "天气预报", "url", base + ".mp4"),
                        "videoBack", map("title", "天气预报", "url", base + "_back.mp4"));
            }
            case "/ad/appid": {
                String flavor = q.getOrDefault("flavor", "");
                Map<String, Object> ids = new LinkedHashMap<>();
                for (String k : Arrays.asList("homePop", "launcherAppFlow", "homeTopBigFlow", "allBotBigFlow")) {
                    ids.put(k, "9" + Math.floorMod((flavor + k + q.get("type")).hashCode(), 100000000));
                }
                return push(0, "ok", map("appid", "stub-" + flavor, "codeids", ids));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> envelope(String lnglat) {
        String[] ll = lnglat.split(",");
        double lng = Double.parseDouble(ll[0]);
        double lat = Double.parseDouble(ll[1]);
        Map<String, Object> env = map("status", "ok", "api_version", "v2.5", "api_status", "active",
                "lang", "zh_CN", "unit", "metric", "tzshift", 28800, "timezone", "Asia/Shanghai",
                "server_time", now().toEpochSecond(), "location", Arrays.asList(lat, lng));
        env.put("result", weather(lng, lat));
        return env;
    }

    /** The whole weather of a place: base temperature from latitude and season, sky and AQI from a seed. */
    private Map<String, Object> weather(double lng, double lat) {
        // Seeded by the place only, so every backend answers the same weather for it.
        int seed = Math.floorMod((Math.round(lng * 100) + "," + Math.round(lat * 100)).hashCode(), 1000);
        ZonedDateTime now = now();
        LocalDate d0 = now.toLocalDate();
        double season = -10 * Math.cos(2 * Math.PI * (d0.getDayOfYear() - 15) / 365.0);
        double base = 28 - 0.55 * Math.abs(lat) + season + (seed % 5) - 2 + tempOffset;

        int aqiNow = aqi(seed, 0);
        Map<String, Object> realtime = map("status", "ok",
                "temperature", round1(base + 4 * Math.sin(2 * Math.PI * (now.getHour() - 9) / 24.0)),
                "humidity", 0.4 + (seed % 40) / 100.0, "skycon", skycon(seed, 0),
                "wind", map("speed", 5 + seed % 20, "direction", (seed * 37) % 360),
                "air_quality", airQuality(aqiNow, seed));

        List<Object> hTemp = new ArrayList<>(), hSky = new ArrayList<>(), hWind = new ArrayList<>(), hAqi = new ArrayList<>();
        ZonedDateTime h0 = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; i < 48; i++) {
            ZonedDateTime t = h0.plusHours(i);
            String dt = t.format(ISO);
            int day = (int) ChronoUnit.DAYS.between(d0, t.toLocalDate());
            hTemp.add(map("datetime", dt, "value", round1(base + 4 * Math.sin(2 * Math.PI * (t.getHour() - 9) / 24.0))));
            hSky.add(map("datetime", dt, "value", skycon(seed, day)));
            hWind.add(map("datetime", dt, "speed", 5 + (seed + i) % 20, "direction", (seed * 37 + i * 5) % 360));
            hAqi.add(map("datetime", dt, "aqi", map("value", String.valueOf(aqi(seed, day) + i % 5))));
        }
        Map<String, Object> hourly = map("status", "ok", "summary", map("text", skyText(skycon(seed, 0)) + "，未来两天" + skyText(skycon(seed, 1))),
                "temperature", hTemp, "skycon", hSky, "wind", hWind);

        List<Object> astro = new ArrayList<>(), temps = new ArrayList<>(), dSky = new ArrayList<>(), nSky = new ArrayList<>();
        List<Object> dAqi = new ArrayList<>(), items = new ArrayList<>();
        Map<String, Object> life = map("comfort", new ArrayList<>(), "coldRisk", new ArrayList<>(),
                "ultraviolet", new ArrayList<>(), "carWashing", new ArrayList<>());
        for (int i = 0; i < 15; i++) {
            LocalDate d = d0.plusDays(i);
            String date = d.atStartOfDay(ZONE).format(ISO);
            double mid = base + 3 * Math.sin(i * 0.9 + seed);
            long max = Math.round(mid + 4), min = Math.round(mid - 4);
            int a = aqi(seed, i);
            int sunrise = 6 * 60 + 50 - (int) Math.round(60 * Math.cos(2 * Math.PI * (d.getDayOfYear() - 172) / 365.0) * Math.abs(lat) / 45);
            int sunset = 17 * 60 + 50 + (int) Math.round(60 * Math.cos(2 * Math.PI * (d.getDayOfYear() - 172) / 365.0) * Math.abs(lat) / 45);
            astro.add(map("date", date, "sunrise", map("time", hm(sunrise)), "sunset", map("time", hm(sunset))));
            temps.add(map("date", date, "max", max, "min", min, "avg", Math.round(mid)));
            dSky.add(map("date", date, "value", skycon(seed, i)));
            nSky.add(map("date", date, "value", skycon(seed, i).replace("_DAY", "_NIGHT")));
            dAqi.add(map("date", date, "max", map("chn", a + 20, "usa", a + 30), "avg", map("chn", a, "usa", a + 10),
                    "min", map("chn", Math.max(0, a - 20), "usa", Math.max(0, a - 10))));
            items.add(map("datetime", date, "aqi", map("value", (double) a)));
            addIndex(life, "comfort", date, max < 5 ? 2 : max < 15 ? 4 : max < 28 ? 6 : 8,
                    max < 5 ? "冷" : max < 15 ? "凉爽" : max < 28 ? "舒适" : "热");
            addIndex(life, "coldRisk", date, min < 0 ? 4 : min < 10 ? 3 : 1, min < 0 ? "极易发" : min < 10 ? "易发" : "少发");
            int uv = skycon(seed, i).startsWith("CLEAR") ? 4 : 2;
            addIndex(life, "ultraviolet", date, uv, uv > 3 ? "强" : "弱");
            boolean rain = skycon(seed, i).contains("RAIN") || skycon(seed, i + 1).contains("RAIN");
            addIndex(life, "carWashing", date, rain ? 3 : 1, rain ? "不宜" : "适宜");
        }
        Map<String, Object> daily = map("status", "ok", "astro", astro, "temperature", temps,
                "skycon_08h_20h", dSky, "skycon_20h_32h", nSky, "air_quality", map("aqi", dAqi),
                "life_index", life, "data", map("items", hAqi));
        // The AQI series sit crosswise: hours in the daily block, days in the hourly block.
        hourly.put("data", map("items", items));

        boolean raining = skycon(seed, 0).contains("RAIN");
        List<Object> precip = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            precip.add(raining ? round1(0.2 + 0.3 * Math.sin(i / 20.0)) : 0.0);
        }
        Map<String, Object> minutely = map("status", "ok", "precipitation_2h", precip,
                "description", raining ? "未来两小时持续有雨，出门记得带伞" : "未来两小时不会下雨，放心出门吧");

        Map<String, Object> result = map("status", "ok", "realtime", realtime, "minutely", minutely,
                "hourly", hourly, "daily", daily, "alert", map("status", "ok", "content", new ArrayList<>()),
                "primary", 0);
        result.put("forecast_keypoint", minutely.get("description"));
        return result;
    }

    private static void addIndex(Map<String, Object> life, String key, String date, int index, String desc) {
        @SuppressWarnings("unchecked") List<Object> list = (List<Object>) life.get(key);
        list.add(map("date", date, "index", String.valueOf(index), "desc", desc));
    }

    private static Map<String, Object> airQuality(int aqi, int seed) {
        int level = aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5;
        return map("pm25", Math.round(aqi * 0.7), "pm10", Math.round(aqi * 1.1), "o3", 40 + seed % 60,
                "so2", 3 + seed % 10, "no2", 15 + seed % 30, "co", round1(0.4 + (seed % 10) / 10.0),
                "aqi", map("chn", aqi, "usa", aqi + 10),
                "description", map("chn", AQI_TEXT[level], "usa", AQI_TEXT[level]));
    }

    private static String skycon(int seed, int day) {
        return SKYCONS[Math.floorMod(seed + day * 7, SKYCONS.length)];
    }

    private static String skyText(String sky) {
        return sky.contains("RAIN") ? "有雨" : sky.contains("SNOW") ? "有雪" : sky.startsWith("CLEAR") ? "晴"
                : sky.contains("HAZE") ? "有霾" : "多云";
    }

    private static int aqi(int seed, int day) {
        return 20 + Math.floorMod(seed * 7 + day * 13, 160);
    }

    // ---- calendar, config, radar, update ----

    private Map<String, Object> calendarDetail(LocalDate d) {
        String week = "一二三四五六日".substring(d.getDayOfWeek().getValue() - 1, d.getDayOfWeek().getValue());
        int h = Math.floorMod(d.hashCode(), YI.length);
        return map("date", d.toString(), "week", "星期" + week,
                "yi", Arrays.asList(YI[h], YI[(h + 3) % YI.length]),
                "ji", Arrays.asList(YI[(h + 5) % YI.length], YI[(h + 7) % YI.length]));
    }

    private static Map<String, Object> holiday(int year) {
        return map("year", year, "list", Arrays.asList(
                map("name", "元旦", "date", year + "-01-01", "days", 1),
                map("name", "劳动节", "date", year + "-05-01", "days", 5),
                map("name", "国庆节", "date", year + "-10-01", "days", 7)));
    }

    private Map<String, Object> tool(String name, String key) {
        return map("name", name, "icon", url() + "tools/" + key + ".png", "url", url() + "tools/" + key);
    }

    /** Lunar info of each yyyyMMdd in dates ('#'-joined): lunar month and day, and the stems and branches. */
    private static Map<String, Object> lunarInfo(String dates) {
        List<Object> list = new ArrayList<>();
        for (String key : dates.split("#")) {
            LocalDate d = LocalDate.parse(key, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            long time = d.atStartOfDay(ZONE).toInstant().toEpochMilli();
            String stems = "甲乙丙丁戊己庚辛壬癸", branches = "子丑寅卯辰巳午未申酉戌亥";
            int day = (int) Math.floorMod(d.toEpochDay() - LocalDate.of(1949, 10, 1).toEpochDay(), 60L);
            String lunar = "";
            int year = d.getYear();
            try {
                android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar(android.icu.util.TimeZone.getTimeZone(ZONE.getId()));
                cc.setTimeInMillis(time);
                int m = cc.get(android.icu.util.ChineseCalendar.MONTH) + 1, dd = cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
                String[] mn = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
                String[] dn = {"初", "十", "廿", "三"};
                String digits = "一二三四五六七八九十";
                lunar = (cc.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + mn[m - 1] + "月"
                        + (dd == 10 ? "初十" : dd == 20 ? "二十" : dd == 30 ? "三十" : dn[dd / 10] + digits.charAt(dd % 10 - 1));
                year = cc.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637;
            } catch (Throwable e) {
                // no ICU data: stems and branches only
            }
            int y = Math.floorMod(year - 4, 60);
            list.add(map("time", time, "lunar", lunar,
                    "ganzhi", "" + stems.charAt(y % 10) + branches.charAt(y % 12) + "年 "
                            + stems.charAt(day % 10) + branches.charAt(day % 12) + "日"));
        }
        return map("lunarList", list);
    }

    private static Map<String, Object> calendar(Object data) {
        return map("code", "0", "msg", "ok", "data", data);
    }

    private Map<String, Object> centerConfig() {
        Map<String, Object> plan = map("advProvider1", "pangolin", "advProvider2", "huawei", "weight", 1.0);
        Map<String, Object> space = new LinkedHashMap<>();
        for (String s : Arrays.asList("screenPop", "uninstallApp", "launcherApp", "homePop", "exitApp", "homeIcon",
                "homeTopBig", "allMidLeft", "allBotBig", "homeMidThree")) {
            space.put(s, map("name", s, "planA", plan));
        }
        // The splash loader (SplashAdSpace) takes only its own provider name.
        space.put("launcherApp", map("name", "launcherApp", "planA",
                map("advProvider1", "pangolin_big_pic", "advProvider2", "huawei", "weight", 1.0)));
        Map<String, Object> versions = map("harmony", 28, "emui", 28, "miui", 31, "oppo", 29, "vivo", 28, "other", 30);
        return map("daemon_open", adsOpen, "global_hw_open", adsOpen, "global_op_open", adsOpen,
                "global_vv_open", adsOpen, "global_mi_open", adsOpen, "global_other_open", adsOpen,
                "min_after_pop_launchapp", 30, "off_noob_version", versions, "aliasVersion", versions,
                "times_enable_in", 3, "times_enable_out", 3, "hour_start_pop_noob", 24, "times_pop_oneday", 3,
                "advSpace", space);
    }

    private Map<String, Object> adConfig(String flavor) {
        List<Object> items = new ArrayList<>();
        for (String pos : Arrays.asList("homePop", "launcherAppFlow", "homeTopBigFlow", "allMidLeftFlow", "allBotBigFlow")) {
            items.add(map("pos", pos, "source", "csj", "code_id", "9" + Math.floorMod((flavor + pos).hashCode(), 100000000),
                    "open", adsOpen));
        }
        return map("version", 560, "items", items);
    }

    private Map<String, Object> fbConfig() {
        String s = adsOpen ? "open" : "close";
        return map("typhoon_url", "http://typhoon.zjwater.gov.cn/wap.htm", "display_scale", 1.0, "location_scale", 1.0,
                "ad_scale", adsOpen ? 1.0 : 0.0, "bd_news_weight", 1.0, "trial_ad", s, "flash_ad", s,
                "custom_flash_ad", s, "search", "open", "home_ad", s, "special_region_ad", s, "region_ad", s,
                "ad_status", s, "reward_ad", s, "new_insert_ad", s, "mode", s, "status", s);
    }

    private Map<String, Object> radar() {
        ZonedDateTime t0 = now().truncatedTo(ChronoUnit.HOURS);
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ZonedDateTime t = t0.plusMinutes(10L * i);
            images.add(map("time", t.format(ISO), "url", url() + "radar/" + t.toEpochSecond() + ".png"));
        }
        return map("status", "ok", "images", images);
    }

    private Map<String, Object> update(String channel) {
        return map("versionCode", updateVersionCode, "versionName", "1.0." + updateVersionCode,
                "downloadUrl", url() + "apk/" + channel + "-" + updateVersionCode + ".apk", "updateSwitch", "0",
                "forceUpdate", false, "messages", Arrays.asList("修复已知问题"), "marketBrands", new ArrayList<>(),
                "rules", new ArrayList<>(updateRules));
    }

    /** The APK that update.json's downloadUrl names: 64 KiB computed from its path. */
    private static byte[] apkFile(String path) {
        byte[] seed = path.getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = seed[i % seed.length];
        }
        apk[0] = 'P';
        apk[1] = 'K';
        return apk;
    }

    // ---- helpers ----

    private static Map<String, Object> push(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private ZonedDateTime now() {
        return ZonedDateTime.now(ZONE).plusHours(clockHours);
    }

    private LocalDate day() {
        return now().toLocalDate();
    }

    private LocalDate date(String s) {
        return s == null || s.isEmpty() ? day() : LocalDate.parse(s.length() == 8
                ? s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6) : s.substring(0, 10));
    }

    private static String hm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            m.put(decode(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : decode(p.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- video files (the URLs /video/sources hands out) ----

    /**
     * A small MP4 computed from its path: an ftyp box, a moov box whose mvhd holds a duration of
     * 10 s (timescale 1000) and an mdat carrying the path, so each URL serves different bytes.
     */
    private static byte[] videoFile(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                "isomiso2mp41".getBytes(StandardCharsets.US_ASCII)));
        byte[] mvhd = new byte[100];
        mvhd[15] = (byte) 0xE8; mvhd[14] = 0x03;            // timescale 1000
        mvhd[18] = 0x27; mvhd[19] = 0x10;                    // duration 10000
        mvhd[21] = 0x01;                                     // rate 1.0
        mvhd[24] = 0x01;                                     // volume 1.0
        mvhd[37] = 0x01; mvhd[53] = 0x01; mvhd[68] = 0x40;   // unity matrix
        mvhd[99] = 0x02;                                     // next track id
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd);
        box(out, "moov", moov.toByteArray());
        box(out, "mdat", path.getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        int size = 8 + payload.length;
        out.write(size >>> 24); out.write(size >>> 16); out.write(size >>> 8); out.write(size);
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(payload);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
