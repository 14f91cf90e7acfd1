package app.net.ssl;

import android.content.Context;

import storage.SecureStorage;

/**
 * 加密存储工具的兼容调用入口。
 *
 * Compatible entry for the encrypted storage tool calls.
 */
@Deprecated
public abstract class SecureStorageBridge {
    /**
     * 存储秘密数据.
     *
     * @param context 上下文
     * @param spKey key
     * @param value 需要存储的秘密数据
     * @param alias 别名
     * @return 是否操作成功
     */
    @Deprecated
    public static boolean storeSecret(Context context, String spKey, String value, String alias) {
        // Every method here only forwards its arguments unchanged to the same-named SecureStorage
        // method and returns its result. Null handling, failure results and thrown exceptions are
        // therefore exactly those of SecureStorage.
        return SecureStorage.storeSecret(context, spKey, value, alias);
    }

    /**
     * 存储数据.
     *
     * @param context 上下文
     * @param spKey key
     * @param value 需要存储的数据
     * @return 是否操作成功
     */
    @Deprecated
    public static boolean importSecret(Context context, String spKey, String value) {
        return SecureStorage.importSecret(context, spKey, value);
    }

    /**
     * 读取数据
     *
     * @param context 上下文
     * @param spKey key
     */
    @Deprecated
    public static byte[] readSecretBytes(Context context, String spKey) {
        return SecureStorage.readSecretBytes(context, spKey);
    }

    /**
     * Undocumented, but like the methods above it only forwards to SecureStorage.
     */
    @Deprecated
    public static String readSecret(Context context, String spKey) {
        return SecureStorage.readSecret(context, spKey);
    }

    @Deprecated
    public static byte[] readEncryptedBytes(Context context, String spKey) {
        return SecureStorage.readEncryptedBytes(context, spKey);
    }

    @Deprecated
    public static String readEncryptedSecret(Context context, String spKey) {
        return SecureStorage.readEncryptedSecret(context, spKey);
    }
}
