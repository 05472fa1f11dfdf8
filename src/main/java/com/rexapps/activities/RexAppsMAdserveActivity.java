package com.rexapps.activities;

import com.torlavia.activities.TorlaViaActivity;

/**
 * The base of the app's screens
 */
public class RexAppsMAdserveActivity extends TorlaViaActivity {
}
