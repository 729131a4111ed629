/* Stand-in for the v7lin skin library's EnvSkinActivity (com.v7lin.android.env.app): the base
 * activity of the skin engine. Skinning is cosmetic and no skin API is called, so it is a plain
 * FragmentActivity. */
package com.v7lin.android.env.app;

import android.support.v4.app.FragmentActivity;

public class EnvSkinActivity extends FragmentActivity {
}
