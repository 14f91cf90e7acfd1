package com.elvedex.update.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 类说明： 版本检测更新的工具类
 * 跳转到应用市场
 */
public class MarketTool {
    /**
     * Created lazily by getInstance; the class keeps only static fields, so all callers share one
     * stateless object.
     */
    private static MarketTool instance;
    static Logger logger = LoggerFactory.getLogger("MarketTool");
    private static final String marketDetailsPrefix = "market://details?id=";

    private MarketTool() {

    }

    /**
     * Checks without locking first, then again under the class lock before creating the instance.
     */
    public static MarketTool getInstance() {
        if (instance == null) {
            synchronized (MarketTool.class) {
                if (instance == null) {
                    instance = new MarketTool();
                }
            }
        }
        return instance;
    }

    /*
     * 根据手机品牌（大写）返回对应应用市场的包名
     * OPPO 系优先使用已安装的 com.heytap.market，其次 com.oppo.market，都没有时返回 null
     * 未知品牌返回 ""
     */
    private String getMarketPackage(String brand) {
        if ("HUAWEI".equals(brand) || "HONOR".equals(brand)) {
            return "com.huawei.appmarket";
        }
        if ("OPPO".equals(brand) || "ONEPLUS".equals(brand) || "REALME".equals(brand)) {
            // The first installed of two candidate packages wins. When neither is installed the
            // result is null, which launchMarket treats like the empty result and answers false.
            if (CommonUtils.isAppInstalled(AppContext.getContext(), "com.heytap.market")) {
                return "com.heytap.market";
            } else if (CommonUtils.isAppInstalled(AppContext.getContext(), "com.oppo.market")) {
                return "com.oppo.market";
            }
            return null;
        }
        if ("VIVO".equals(brand)) {
            return "com.bbk.appstore";
        }
        if ("XIAOMI".equals(brand) || "REDMI".equals(brand)) {
            return "com.xiaomi.market";
        }
        if ("LENOVO".equals(brand)) {
            return "com.lenovo.leos.appstore";
        }
        if ("360".equals(brand)) {
            return "com.qihoo.appstore";
        }
        if ("MEIZU".equals(brand)) {
            return "com.meizu.mstore";
        }
        if ("XIAOLAJIAO".equals(brand)) {
            return "com.zhuoyi.market";
        }
        if ("ZTE".equals(brand)) {
            return "zte.com.market";
        }
        if ("NUBIA".equals(brand)) {
            return "com.nubia.neostore";
        }
        if ("MEITU".equals(brand)) {
            return "com.android.mobile.appstore";
        }
        if ("SONY".equals(brand)) {
            return "com.android.vending";
        }
        if ("GOOGLE".equals(brand)) {
            return "com.android.vending";
        }
        if ("SAMSUNG".equals(brand)) {
            return "com.sec.android.app.samsungapps";
        }
        // An unlisted brand gets "", and TextUtils.isEmpty in launchMarket treats it the same as
        // null, so no intent is started.
        return "";
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg  目标App的包名
     */
    public boolean launchMarket(Context context, String appPkg) {
        try {
            // Locale.ROOT keeps upper-casing independent of the device language, so the result
            // matches the upper-case constants in getMarketPackage.
            String brand = CommonUtils.getBrand().toUpperCase(Locale.ROOT);
            if (TextUtils.isEmpty(brand)) {
                logger.error("没有读取到手机厂商~~");
                return false;
            }

            String marketPackage = getMarketPackage(brand);
            logger.info("brand:{}，marketPkg:{}", brand, marketPackage);
            if (TextUtils.isEmpty(marketPackage)) {
                return false;
            }
            if (marketPackage.equals("com.sec.android.app.samsungapps")) {
                return jumpToSamsungStore(context, appPkg, marketPackage);
            } else {
                return openMarket(context, appPkg, marketPackage);
            }
        } catch (android.content.ActivityNotFoundException anfe) {
            logger.error("要跳转的应用市场不存在!");
        } catch (Exception e) {
            logger.error("其他错误：" + e.getMessage());
        }
        return false;
    }

    /**
     * appPkg is put into the query as given, and the intent targets only marketPackage. This
     * returns false instead of throwing.
     */
    public static boolean jumpToSamsungStore(Context context, String appPkg, String marketPackage) {
        boolean result;
        Uri uri = Uri.parse("http://apps.samsung.com/appquery/appDetail.as?appId=" + appPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(marketPackage);
        // NEW_TASK lets a non-Activity context start the market. CLEAR_TASK, which takes effect
        // only together with NEW_TASK, empties the market's existing task first, so the details
        // page opens as its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(intent);
            result = true;
        } catch (ActivityNotFoundException e) {
            logger.error("三星跳转找不到应用市场：{}", e);
            result = false;
        } catch (Exception e) {
            logger.error("三星跳转失败：{}", e);
            result = false;
        }
        return result;
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg  目标App的包名
     * @param mktPkg  应用商店包名
     */
    public boolean openMarket(Context context, String appPkg, String mktPkg) {
        try {
            // jumpToMarket already catches the same exception types and returns false, so these
            // catches normally stay idle and its result passes straight through.
            return jumpToMarket(context, appPkg, mktPkg);
        } catch (android.content.ActivityNotFoundException anfe) {
            logger.error("要跳转的应用市场不存在!");
        } catch (Exception e) {
            logger.error("其他错误：" + e.getMessage());
        }
        return false;
    }

    private boolean jumpToMarket(Context context, String appPkg, String mktPkg) {
        try {
            Uri uri = Uri.parse(marketDetailsPrefix + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(mktPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException anfe) {
            logger.error("要跳转的应用市场不存在!");
        } catch (Exception e) {
            logger.error("其他错误：" + e.getMessage());
        }
        return false;
    }

}
