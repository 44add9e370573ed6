/*
 * Holds one device identity record behind plain accessors: a token, a label decoded at
 * construction, an enabled switch, a name, a flag, a device id type, a map of string extras and a
 * ready marker. Every accessor also rotates the static counters sIndexA and sIndexB, which all
 * instances share and which are written without a class-wide lock. The name and ready fields have
 * no public setter. verifyIdentityFor and verifyIdentity reach them through dispatch, which picks
 * assignName or markReady from its integer arguments. decodeStrings produces text from an encoded
 * literal by calling two reflected helpers that are looked up once and cached.
 */
package com.ironsource.adqualitysdk.sdk.identity;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Final, so no accessor can be overridden. Only the label accessors are synchronized, and the
 * other fields are read and written without a lock.
 */
public final class DeviceIdentity {
    /**
     * Starts as the empty string rather than null, so getToken returns a non-null value until
     * setToken is given null.
     */
    private String token = "";
    /**
     * Set in the constructor from decodeStrings and interned. setLabel may later replace it under
     * the instance lock.
     */
    private String label;
    private boolean enabled;
    private String name;
    private boolean flag;
    private ISAdQualityDeviceIdType deviceIdType;
    /**
     * Each instance starts with its own empty HashMap. getExtras hands out this same map and
     * setExtras swaps the reference, so callers share any changes made to it.
     */
    private Map<String, String> extras;
    /**
     * Becomes true only through markReady, and no method of the class sets it back to false.
     */
    private boolean ready;
    /**
     * Read by decodeStrings but never assigned anywhere in the class, so it stays 1. decodeStrings
     * writes its parity results to sSeed instead.
     */
    private static int sCursor = 1;
    private static int sSeed;
    private static long sKey = 7999428131811723685L;
    /**
     * sIndexA and sIndexB are rewritten by every accessor. Each write is a non-negative sum
     * reduced modulo 128, so both stay within 0 to 127.
     */
    private static int sIndexA = 1;
    private static int sIndexB;

    public DeviceIdentity() {
        // The key for decodeStrings is a framework call's result plus a constant, and changing
        // either changes the decoded label.
        int key = Gravity.getAbsoluteGravity(0, 0) + 26407;
        Object[] decoded = new Object[1];
        decodeStrings("\ua027\uc701\u6e73\u9543\u3ca6\ua3ef\ucad7", key, decoded);
        // decodeStrings delivers its result through the one-slot array. Interning lets equal
        // labels share one String instance.
        label = ((String) decoded[0]).intern();
        enabled = true;
        name = "";
        flag = false;
        extras = new HashMap<>();
        ready = false;
    }

    public final String getToken() {
        int n = sIndexB + 73;
        int n1 = n % 128;
        sIndexA = n1;
        if ((n % 2 == 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        String string = this.token;
        n1 += 91;
        sIndexB = n1 % 128;
        if ((n1 % 2 != 0 ? 15 : 65) == 15) {
            throw null;
        }
        return string;
    }

    /**
     * Stores the value with no validation, including null, and later getToken calls return it as
     * is.
     */
    public final void setToken(String string) {
        int n = sIndexB;
        int n1 = n + 5;
        sIndexA = n1 % 128;
        int n2 = n1 % 2;
        this.token = string;
        int n3 = n + 79;
        sIndexA = n3 % 128;
        if ((n3 % 2 == 0 ? 51 : 81) == 51) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Synchronized on this instance, as setLabel is, so label reads and writes are ordered. The
     * static counters are still raced by accessors running on other instances.
     */
    public final synchronized String getLabel() {
        int n = sIndexA + 103;
        int n1 = n % 128;
        sIndexB = n1;
        String string;
        if ((n % 2 != 0 ? 1 : 0) != 1) {
            string = this.label;
        } else {
            string = this.label;
            try {
                int n2 = 0 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        n1 += 63;
        sIndexA = n1 % 128;
        int n2 = n1 % 2;
        return string;
    }

    public final synchronized void setLabel(String string) {
        int n = sIndexB + 41;
        int n1 = n % 128;
        sIndexA = n1;
        if ((n % 2 == 0 ? 1 : 0) != 1) {
            this.label = string;
            n1 += 37;
            sIndexB = n1 % 128;
            int n2 = n1 % 2;
            return;
        }
        this.label = string;
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Reads enabled without a lock, so under the Java memory model a concurrent setEnabled on
     * another thread may not be visible yet.
     */
    public final boolean isEnabled() {
        int n = sIndexA + 107;
        sIndexB = n % 128;
        if ((n % 2 != 0 ? 33 : 15) != 15) {
            throw null;
        }
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        // n is read from sIndexB once and both later sIndexA writes derive from it, so a
        // concurrent counter update in between is overwritten.
        int n = sIndexB;
        int n1 = n + 119;
        sIndexA = n1 % 128;
        int n2 = n1 % 2 == 0 ? 0 : 1;
        this.enabled = enabled;
        if (n2 != 1) {
            int n3 = 66 / 0;
        }
        n += 107;
        sIndexA = n % 128;
        if ((n % 2 == 0 ? 74 : 44) != 44) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the empty string until verifyIdentityFor stores a name through assignName. There is
     * no direct setter.
     */
    public final String getName() {
        int n = sIndexB + 83;
        int n1 = n % 128;
        sIndexA = n1;
        String string;
        if ((n % 2 == 0 ? 1 : 0) != 1) {
            string = this.name;
        } else {
            string = this.name;
            int n2 = 46 / 0;
        }
        n1 += 27;
        sIndexB = n1 % 128;
        int n2 = n1 % 2;
        return string;
    }

    // Decodes an obfuscated string with the given key; the result is stored in out[0].
    private static void decodeStrings(String source, int key, Object[] out) {
        try {
            // Because sCursor stays 1, this sum is 46 and sSeed becomes 46. These parity steps
            // never touch the decoded data.
            int n = sCursor + 45;
            sSeed = n % 128;
            int n1 = n % 2;
            // A null source gives a null array, and chars.length then throws NullPointerException,
            // which the outer catch passes to rethrow unchanged.
            char[] chars = (char[]) (source != null ? source.toCharArray() : source);
            // DecodeState carries the key and the current index. Both reflected helpers receive it
            // as their arguments.
            DecodeState state = new DecodeState();
            state.key = key;
            int length = chars.length;
            // The first pass fills values with one long per input char. The second pass narrows
            // each value to a char of the result.
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            // Neither loop changes state.index directly. The index moves only through the calls to
            // g that receive the state, so both loops end only if g advances it.
            while (true) {
                // Once the first pass has covered every char, control enters the second pass,
                // which resets the index to 0.
                if ((state.index < chars.length ? 83 : 79) == 79) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        if ((state.index < chars.length ? 0 : 1) != 0) {
                            out[0] = new String(result);
                            return;
                        }
                        int n3 = sCursor + 75;
                        sSeed = n3 % 128;
                        // With sCursor fixed at 1, n3 is 76, which is even, so this branch is
                        // skipped and the copy below runs.
                        if ((n3 % 2 != 0 ? 1 : 0) != 0) {
                            result[state.index] = (char) (int) values[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Reflected methods are cached in ReflectionCache.methodCache
                                // under integer keys, so loadClass and getMethod run only on a
                                // miss. Both passes share the cache entry for g.
                                Object method = ReflectionCache.methodCache.get(-813886210);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (TextUtils.getTrimmedLength("") + 24707),
                                            ViewConfiguration.getLongPressTimeout() >> 16, 40 - Color.blue(0)))
                                            .getMethod("g", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-813886210, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                // Any failure of the reflective call is kept in error and breaks
                                // out of both loops. The code after the outer loop then throws it.
                                error = throwable;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The narrowing cast keeps only the low 16 bits of each long.
                        result[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(-813886210);
                            if (method == null) {
                                // The loadClass arguments are rebuilt from framework values only
                                // on a cache miss. After the first lookup, the cached method is
                                // reused.
                                char c = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 24707);
                                int n4 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(c, n4,
                                        41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                        .getMethod("g", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-813886210, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            error = throwable;
                            break;
                        }
                    }
                    break;
                }
                // sCursor + 47 is 48, which is even, so every char is handled by the else branch
                // below.
                int n3 = sCursor + 47;
                sSeed = n3 % 128;
                if (n3 % 2 != 0) {
                    // The index is captured before i and g run, because both helpers receive the
                    // state that holds it.
                    int index = state.index;
                    char c = chars[state.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = ReflectionCache.methodCache.get(-285149979);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (24706 - TextUtils.indexOf("", '0')),
                                    KeyEvent.getMaxKeyCode() >> 16, (ViewConfiguration.getJumpTapTimeout() >> 16) + 40))
                                    .getMethod("i", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-285149979, method);
                        }
                        // The helper returns a boxed Long computed from the char code and the
                        // state, and it is unboxed here.
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        error = throwable;
                        break;
                    }
                    values[index] = longValue * (sKey / 8255687825576569292L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-813886210);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (Color.green(0) + 24707), ViewConfiguration.getTouchSlop() >> 8,
                                    40 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                    .getMethod("g", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-813886210, method);
                        }
                        ((Method) method).invoke(null, args);
                        // On success the loop moves to the next char. The break after the catch is
                        // reached only on failure.
                        continue;
                    } catch (Throwable throwable) {
                        error = throwable;
                    }
                } else {
                    // This is the branch taken for every char, since sCursor stays 1.
                    int index = state.index;
                    char c = chars[state.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = ReflectionCache.methodCache.get(-285149979);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (24707 - View.resolveSizeAndState(0, 0, 0)),
                                    ViewConfiguration.getFadingEdgeLength() >> 16, TextUtils.indexOf("", "") + 40))
                                    .getMethod("i", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-285149979, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        error = throwable;
                        break;
                    }
                    // Xor works bit by bit, so sKey and the fixed mask act as one combined
                    // constant applied to each helper result.
                    values[index] = longValue ^ (sKey ^ 0x729218563c0229ccL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-813886210);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass((char) (24707 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                    -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    40 - (android.os.Process.myPid() >> 22))).getMethod("g", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-813886210, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable throwable) {
                        error = throwable;
                    }
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException. The
            // underlying cause is thrown when one exists, otherwise the error itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave this method, which declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Expects args[0] to be a DeviceIdentity and args[1] a String. A wrong type fails with
     * ClassCastException, and an array shorter than two fails with ArrayIndexOutOfBoundsException.
     */
    private static Object assignName(Object[] args) {
        DeviceIdentity deviceIdentity = (DeviceIdentity) args[0];
        String string = (String) args[1];
        int n = sIndexB + 95;
        sIndexA = n % 128;
        int n1 = n % 2 == 0 ? 1 : 0;
        deviceIdentity.name = string;
        if (n1 == 1) {
            throw null;
        }
        return null;
    }

    public final boolean isFlag() {
        int n = sIndexB;
        int n1 = n + 3;
        sIndexA = n1 % 128;
        if ((n1 % 2 == 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        boolean bl = this.flag;
        n += 103;
        sIndexA = n % 128;
        if ((n % 2 == 0 ? 0 : 1) != 1) {
            int n2 = 28 / 0;
        }
        return bl;
    }

    public final void setFlag(boolean bl) {
        int n = sIndexB;
        int n1 = n + 49;
        sIndexA = n1 % 128;
        int n2 = n1 % 2;
        this.flag = bl;
        int n3 = n + 37;
        sIndexA = n3 % 128;
        if ((n3 % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
    }

    /**
     * Returns null until setDeviceIdType is called, because the constructor leaves deviceIdType
     * unset.
     */
    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int n = sIndexA;
        int n1 = n + 51;
        sIndexB = n1 % 128;
        ISAdQualityDeviceIdType iSAdQualityDeviceIdType;
        if ((n1 % 2 != 0 ? 1 : 0) != 1) {
            iSAdQualityDeviceIdType = this.deviceIdType;
        } else {
            iSAdQualityDeviceIdType = this.deviceIdType;
            int n2 = 63 / 0;
        }
        n += 125;
        sIndexB = n % 128;
        int n2 = n % 2;
        return iSAdQualityDeviceIdType;
    }

    /**
     * Stores the type without checking it, and null is accepted.
     */
    public final void setDeviceIdType(ISAdQualityDeviceIdType iSAdQualityDeviceIdType) {
        int n = sIndexB;
        int n1 = n + 83;
        sIndexA = n1 % 128;
        int n2 = n1 % 2;
        this.deviceIdType = iSAdQualityDeviceIdType;
        int n3 = n + 103;
        sIndexA = n3 % 128;
        if ((n3 % 2 == 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are seen through this object.
     */
    public final Map<String, String> getExtras() {
        int n = sIndexB;
        int n1 = n + 69;
        sIndexA = n1 % 128;
        int n2 = n1 % 2;
        Map<String, String> map = this.extras;
        int n3 = n + 103;
        sIndexA = n3 % 128;
        int n4 = n3 % 2;
        return map;
    }

    /**
     * Replaces the map reference. A null argument is stored and later returned by getExtras as
     * null.
     */
    public final void setExtras(Map<String, String> map) {
        int n = sIndexB;
        int n1 = n + 103;
        sIndexA = n1 % 128;
        int n2 = n1 % 2 == 0 ? 1 : 0;
        this.extras = map;
        if (n2 != 0) {
            throw null;
        }
        n += 67;
        sIndexA = n % 128;
        if ((n % 2 == 0 ? 0 : 1) != 1) {
            int n3 = 98 / 0;
        }
    }

    /**
     * Reports whether markReady has run on this instance, which happens through verifyIdentity.
     */
    public final boolean isReady() {
        int n = sIndexA;
        int n1 = n + 11;
        sIndexB = n1 % 128;
        int n2 = n1 % 2;
        boolean bl = this.ready;
        int n3 = n + 89;
        sIndexB = n3 % 128;
        if ((n3 % 2 != 0 ? 35 : 98) != 98) {
            ((Object) null).hashCode();
            throw null;
        }
        return bl;
    }

    /**
     * Reached from dispatch when n + n1 differs from 1. Only args[0] is read, so a one-element
     * array is enough.
     */
    private static Object markReady(Object[] args) {
        DeviceIdentity deviceIdentity = (DeviceIdentity) args[0];
        int n = sIndexB + 27;
        int n1 = sIndexA = n % 128;
        int n2 = n % 2;
        deviceIdentity.ready = true;
        int n3 = n1 + 45;
        sIndexB = n3 % 128;
        if ((n3 % 2 != 0 ? 1 : 0) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    // Routes to markReady or assignName depending on the combination of the integer arguments.
    public static Object dispatch(Object[] args, int n, int n1, int n2) {
        // The expression below reduces bit by bit to n + n1. Checking all eight combinations of
        // one bit each of n, n1 and n2 gives a + b every time, so n2 never affects the outcome.
        // For verifyIdentity, 220362283 + (-220362283) = 0, not 1, so markReady runs. For
        // verifyIdentityFor, 1991468071 + (-1991468070) = 1, so assignName runs.
        int n3 = ~n1;
        int n4 = ~n2;
        int n5 = n3 | n4;
        return n * 51 + n1 * -49 + (n | n2) * -50 + (~(~n | n3 | n2) | ~(n5 | n)) * 50
                + (~(n | n4) | (~(n3 | n) | ~n5)) * 50 != 1 ? markReady(args) : assignName(args);
    }

    /**
     * The identity hash passed as the third argument does not change which method dispatch
     * selects. Reflection failures from the System lookup propagate as the declared exceptions.
     */
    public final void verifyIdentity() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this}, 220362283, -220362283,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Passes the name as args[1]. Since the two integers sum to 1, dispatch stores it through
     * assignName.
     */
    public final void verifyIdentityFor(String string) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, string}, 1991468071, -1991468070,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The unchecked cast to a type parameter lets the compiler accept throwing any Throwable. The
     * method never returns, and its RuntimeException return type lets callers write throw
     * rethrow(e) to end control flow.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
