/*
 * Names the mini-app page routes, each constant holding its path as rawValue; for example,
 * Sign.getRawValue() gives "packageC/pages/signIn/index". getEntries returns the entries list
 * built once from values().
 */
package com.utils;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum MiniAppPage {
    HOME("pages/home/index"),
    Sign("packageC/pages/signIn/index"),
    HomeTarot("packageA/pages/taluo/askQuestion"),
    HomeAstrolabe("packageA/pages/xingpan/index"),
    AstrolabeBoth("packageA/pages/xingpan/hepan"),
    Tarot("packageA/pages/zhibo/taluo"),
    StartDice("packageA/pages/zhibo/xingtou"),
    Astrolabe("packageA/pages/zhibo/xingpan"),
    TestQuestion("packageA/pages/test/index"),
    CrapMyrtle("packageA/pages/zhibo/ziwei"),
    JoinUs("packageD/pages/joinUs/leading"),
    OnlineService("packageC/pages/xieyi/zaixianfuwu"),
    UserService("packageC/pages/xieyi/yonghufuwu"),
    PrivacyPolicy("packageC/pages/xieyi/yinsizhengce"),
    UserInfoService("packageC/pages/xieyi/minganxinxi"),
    RechargeCoinService("packageC/pages/xieyi/chongzhixieyi");

    /**
     * Built when the enum class initializes, in declaration order, so HOME is first and
     * RechargeCoinService is sixteenth and last.
     */
    private static final EnumEntries<MiniAppPage> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * No path here begins with a slash; each starts with pages/, packageA/, packageC/ or
     * packageD/.
     */
    @NotNull
    private final String rawValue;

    private MiniAppPage(String rawValue) {
        this.rawValue = rawValue;
    }

    @NotNull
    public static EnumEntries<MiniAppPage> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
