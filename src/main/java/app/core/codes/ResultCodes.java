/*
 * Holds public int result codes, each named after its own value, so CODE_4100 is simply 4100. They
 * sit in three blocks: one from 12288 to 12310, one from 4096 to 4196, and a trailing one from
 * 12311 to 12313. The class only gathers these numbers under shared names.
 */
package app.core.codes;

public class ResultCodes {
    public static final int CODE_12288 = 12288;
    public static final int CODE_12289 = 12289;
    public static final int CODE_12290 = 12290;
    public static final int CODE_12291 = 12291;
    public static final int CODE_12292 = 12292;
    public static final int CODE_12298 = 12298;
    public static final int CODE_12299 = 12299;
    public static final int CODE_12300 = 12300;
    public static final int CODE_12304 = 12304;
    public static final int CODE_12305 = 12305;
    public static final int CODE_12306 = 12306;
    public static final int CODE_12307 = 12307;
    public static final int CODE_12308 = 12308;
    public static final int CODE_12309 = 12309;
    public static final int CODE_12310 = 12310;

    /**
     * The values in this block skip numbers; no constant equals 4104, and the last one jumps to
     * 4196.
     */
    public static final int CODE_4096 = 4096;
    public static final int CODE_4097 = 4097;
    public static final int CODE_4098 = 4098;
    public static final int CODE_4099 = 4099;
    public static final int CODE_4100 = 4100;
    public static final int CODE_4101 = 4101;
    public static final int CODE_4102 = 4102;
    public static final int CODE_4103 = 4103;
    public static final int CODE_4105 = 4105;
    public static final int CODE_4106 = 4106;
    public static final int CODE_4196 = 4196;

    /**
     * These follow on from 12310 in the first block, even though they are declared after the 4096
     * block.
     */
    public static final int CODE_12311 = 12311;
    public static final int CODE_12312 = 12312;
    public static final int CODE_12313 = 12313;
}
