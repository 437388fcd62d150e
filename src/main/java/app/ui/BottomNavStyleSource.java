package app.ui;

import com.google.android.material.navigation.i_2;

/**
 * Marker interface that declares nothing beyond what it inherits from i_2.
 */
public interface BottomNavStyleSource extends i_2
{
}
