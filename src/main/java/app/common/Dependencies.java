/*
 * Holds the text of the build script's dependency declarations as a string array, one entry per
 * line. The entries cover jar and aar files from the libs folder, two local module projects and
 * library coordinates with fixed versions. The array is public and static, so callers read it
 * directly. Because Java arrays stay writable, any caller can also replace its entries. Nothing
 * here parses or checks the strings; each is kept exactly as written.
 */
package app.common;

/**
 * Lines of the build script's dependency block.
 */
public final class Dependencies {
    /**
     * Entries keep each line's exact text, including leading spaces, so joining them with line
     * breaks reproduces the block's indentation.
     */
    public static final String[] lines = {
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'androidx.viewpager2:viewpager2:1.0.0'",
            "    implementation 'com.android.support:multidex:1.0.3'",

            "    implementation 'com.gitee.dvoyages:Android_RaldatorSdk_cn:2.7.6'",

            "    implementation 'com.gitee.dvoyages:Android_RaldatorAd_cn:2.6.0'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorPay_cn:2.0.3'",
            "    implementation 'com.github.likaiyuan559:TouchEffects:0.4.1'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",

            "    implementation project(path: ':jptabbar')",

            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
            "    implementation 'com.googlecode.plist:dd-plist:1.21'",
            "    implementation 'com.google.code.gson:gson:2.8.6'",

            "    implementation 'com.github.qingmei2:rximagepicker:2.5.4'",
            "    implementation 'com.github.qingmei2:rximagepicker_support:2.5.4'",
            "    implementation 'com.github.PhilJay:MPAndroidChart:v3.1.0'",
            "    implementation project(path: ':library')",
            "    implementation 'com.romandanylyk:pageindicatorview:1.0.3'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'com.tencent.bugly:crashreport:3.2.1'",

            "    implementation 'com.daimajia.swipelayout:library:1.2.0@aar'",

            "        if (line.contains('implementation')) {"
    };
}
