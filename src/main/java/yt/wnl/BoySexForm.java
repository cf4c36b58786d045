package yt.wnl;

import android.app.Activity;

public class BoySexForm extends Activity {
}
