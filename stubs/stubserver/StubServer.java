/*
 * Stand-in for the servers the app talks to (none of them is reachable here): the weather
 * backends BaiMiao (/bm/), BaiYou (/by/) and HaiYan (/hy/) with their feedback, push-tag, video and
 * ad-id endpoints; the Caiyun-style fallback weather API (/v2.5/...); the IP location service; the
 * calendar service; the center config, ad/fb config, Caiyun app token and radar list; the update
 * check; the radar frames, calendar tool icons and typhoon page. Every answer is computed from the
 * request (city id, lnglat, date, flavor) and the knobs below; no canned files. The calendar's almanac,
 * lunar dates and holidays come from cn.6tail:lunar, sunrise and sunset from commons-suncalc. The app
 * is pointed here with the system property brise.server = url().
 *
 * Test knobs: failPaths (path prefixes answered with HTTP 500, e.g. "/bm/" fails the main weather
 * backend), tempOffset (°C added to every temperature), clockHours (hours the server's clock runs
 * ahead of this machine's), adsOpen (ad switches of the configs),
 * ipProvince (IP location answer),
 * blacklist (user ids the blacklist check reports), updateVersionCode, updateSwitch and marketBrands
 * (update.json versionCode, updateSwitch, marketBrands),
 * updateRules (update.json rules, e.g. map("name", "code", "enabled", true, "values", List.of("0"))),
 * requests (every "METHOD /path?query" served), posts (every POST as "/path?form").
 */
package stubserver;

import com.google.gson.Gson;
import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.shredzone.commons.suncalc.SunTimes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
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
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final String[] SKYCONS = {"CLEAR_DAY", "PARTLY_CLOUDY_DAY", "CLOUDY", "MODERATE_HAZE", "LIGHT_RAIN",
            "MODERATE_RAIN", "LIGHT_SNOW", "LIGHT_HAZE", "WIND"};
    static final String[] AQI_TEXT = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    /** The legal holidays and the days off the holiday regulation gives each. */
    static final List<String> LEGAL = Arrays.asList("元旦节", "春节", "清明节", "劳动节", "端午节", "中秋节", "国庆节");
    static final int[] LEGAL_DAYS = {1, 4, 1, 2, 1, 1, 3};

    public final Set<String> failPaths = ConcurrentHashMap.newKeySet();
    public final Set<String> blacklist = ConcurrentHashMap.newKeySet();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Every POST served, as "/path?form body" (e.g. the push-tag uploads with their city). */
    public final List<String> posts = new CopyOnWriteArrayList<>();
    public volatile double tempOffset;
    public volatile int clockHours;
    public volatile boolean adsOpen;
    /** Weather answers without their hourly block, or with it but without its summary. */
    public volatile boolean noHourly, noHourlySummary;
    public volatile String ipProvince = "北京市";
    public volatile String updateVersionCode = "1";
    public volatile String updateSwitch = "0";
    public final List<String> marketBrands = new CopyOnWriteArrayList<>();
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
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".html") ? "text/html; charset=utf-8"
                : body instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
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
        if (path.startsWith("/radar/") && path.endsWith(".png") || path.startsWith("/tools/")) {
            return png(path);
        }
        switch (path) {
            case "/ip/location":
                // Gives ipProvince to every caller whatever its address, and as the city too,
                // where a real IP location service places each caller by its address.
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
            case "/typhoon.html":
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>台风路径</title></head><body>"
                        + "<h1>台风路径</h1><p>" + now().format(ISO) + " 西北太平洋暂无活动台风</p></body></html>";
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
                    return backendAnswer(1, "empty content", null);
                }
                feedback.add(map("content", content, "time", ZonedDateTime.now(ZONE).format(ISO),
                        "images", "", "user", q.get("user_id"), "pkg", q.get("pkg"), "replies", new ArrayList<>()));
                return backendAnswer(0, "ok", String.valueOf(feedback.size()));
            }
            case "/feedback/list": {
                int page = Integer.parseInt(q.getOrDefault("page", "0"));
                int size = Integer.parseInt(q.getOrDefault("size", "20"));
                // The history of one user (sms) of one app (org).
                List<Map<String, Object>> all = feedback.stream().filter(f -> String.valueOf(f.get("user")).equals(q.get("sms"))
                        && String.valueOf(f.get("pkg")).equals(q.get("org"))).collect(Collectors.toList());
                int from = Math.min(all.size(), Math.max(0, page) * size);
                return backendAnswer(0, "ok", all.subList(from, Math.min(all.size(), from + size)));
            }
            case "/push/blacklist":
                return backendAnswer(0, "ok", blacklist.contains(q.get("user")));
            case "/push/hw/alert_tag":
            case "/push/alert_tag":
            case "/push/hw/import_tag":
            case "/push/import_tag": {
                String city = q.containsKey("city_id") ? q.get("city_id") : q.get("city");
                return backendAnswer(0, "ok", name + ":" + sub.substring(sub.lastIndexOf('/') + 1) + ":" + city);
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
                return backendAnswer(0, "ok", map("appid", "stub-" + flavor, "codeids", ids));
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
            hAqi.add(map("datetime", dt, "aqi", map("value", (double) aqi(seed, day) + (i % 5))));
        }
        Map<String, Object> hourly = map("status", "ok", "summary", map("text", skyText(skycon(seed, 0)) + "，未来两天" + skyText(skycon(seed, 1))),
                "temperature", hTemp, "skycon", hSky, "wind", hWind, "data", map("items", hAqi));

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
            SunTimes sun = SunTimes.compute().on(d.atStartOfDay(ZONE)).at(lat, lng).execute();
            astro.add(map("date", date, "sunrise", map("time", HM.format(sun.getRise())),
                    "sunset", map("time", HM.format(sun.getSet()))));
            temps.add(map("date", date, "max", max, "min", min, "avg", Math.round(mid)));
            dSky.add(map("date", date, "value", skycon(seed, i)));
            nSky.add(map("date", date, "value", skycon(seed, i).replace("_DAY", "_NIGHT")));
            dAqi.add(map("date", date, "max", map("chn", a + 20, "usa", a + 30), "avg", map("chn", a, "usa", a + 10),
                    "min", map("chn", Math.max(0, a - 20), "usa", Math.max(0, a - 10))));
            items.add(map("datetime", date, "aqi", map("value", String.valueOf(a))));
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
                "life_index", life, "data", map("items", items));
        if (noHourlySummary) {
            hourly.remove("summary");
        }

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
        if (noHourly) {
            result.remove("hourly");
        }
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

    private static Lunar lunar(LocalDate d) {
        return Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar();
    }

    /** The day's 宜 and 忌 of the almanac (cn.6tail:lunar). */
    private Map<String, Object> calendarDetail(LocalDate d) {
        Lunar lunar = lunar(d);
        return map("date", d.toString(), "week", "星期" + lunar.getWeekInChinese(),
                "yi", lunar.getDayYi(), "ji", lunar.getDayJi());
    }

    /**
     * The legal holidays of the year: the published schedule's days off where cn.6tail:lunar has it, else
     * each legal holiday on the day the lunar calendar gives it, with the regulation's days off.
     */
    private static Map<String, Object> holiday(int year) {
        Map<String, Map<String, Object>> byTarget = new LinkedHashMap<>();
        for (Holiday h : HolidayUtil.getHolidays(year)) {
            if (h.getTarget().startsWith(year + "-") && !byTarget.containsKey(h.getTarget())) {
                List<Holiday> off = HolidayUtil.getHolidaysByTarget(h.getTarget()).stream().filter(o -> !o.isWork())
                        .collect(Collectors.toList());
                byTarget.put(h.getTarget(), map("name", off.get(0).getName(), "date", off.get(0).getDay(), "days", off.size()));
            }
        }
        List<Object> list = new ArrayList<>(byTarget.values());
        for (LocalDate d = LocalDate.of(year, 1, 1); byTarget.isEmpty() && d.getYear() == year; d = d.plusDays(1)) {
            Lunar lunar = lunar(d);
            List<String> names = new ArrayList<>(lunar.getSolar().getFestivals());
            names.addAll(lunar.getFestivals());
            names.add(lunar.getJieQi() + "节");
            for (String name : names) {
                if (LEGAL.contains(name)) {
                    list.add(map("name", name, "date", d.toString(), "days", LEGAL_DAYS[LEGAL.indexOf(name)]));
                }
            }
        }
        return map("year", year, "list", list);
    }

    private Map<String, Object> tool(String name, String key) {
        return map("name", name, "icon", url() + "tools/" + key + ".png", "url", url() + "tools/" + key);
    }

    /** Lunar info of each yyyyMMdd in dates ('#'-joined): lunar month and day, and the stems and branches (cn.6tail:lunar). */
    private static Map<String, Object> lunarInfo(String dates) {
        List<Object> list = new ArrayList<>();
        for (String key : dates.split("#")) {
            LocalDate d = LocalDate.parse(key, DateTimeFormatter.BASIC_ISO_DATE);
            Lunar lunar = lunar(d);
            list.add(map("time", d.atStartOfDay(ZONE).toInstant().toEpochMilli(),
                    "lunar", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                    "ganzhi", lunar.getYearInGanZhi() + "年 " + lunar.getDayInGanZhi() + "日"));
        }
        return map("lunarList", list);
    }

    private static Map<String, Object> calendar(Object data) {
        return map("code", "0", "msg", "ok", "data", data);
    }

    private Map<String, Object> centerConfig() {
        // Each slot's plan names the provider its loader takes: the pop loaders take pangolin_half.
        Map<String, Object> plan = map("advProvider1", "pangolin_half", "advProvider2", "huawei", "weight", 1.0);
        Map<String, Object> space = new LinkedHashMap<>();
        for (String s : Arrays.asList("screenPop", "uninstallApp", "launcherApp", "homePop", "exitApp", "homeIcon",
                "homeTopBig", "allMidLeft", "allBotBig", "homeMidThree")) {
            space.put(s, map("name", s, "planA", plan));
        }
        space.put("homeTopBig", map("name", "homeTopBig", "planA",
                map("advProvider1", "pangolin", "advProvider2", "huawei", "weight", 1.0)));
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
        return map("typhoon_url", url() + "typhoon.html", "display_scale", 1.0, "location_scale", 1.0,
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
                "downloadUrl", url() + "apk/" + channel + "-" + updateVersionCode + ".apk", "updateSwitch", updateSwitch,
                "forceUpdate", false, "messages", Arrays.asList("修复已知问题"), "marketBrands", new ArrayList<>(marketBrands),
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

    /** A 16x16 PNG of one plain colour taken from its path, so each radar frame and tool differs. */
    private static byte[] png(String path) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16 * 16; i++) {
            image.setRGB(i % 16, i / 16, path.hashCode());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    private static Map<String, Object> backendAnswer(int code, String message, Object data) {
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
