// Stand-in for the CarouselView library (not served by the registry): how the page indicator moves.
package com.elliecoding.carouselview;

public enum IndicatorAnimationType {
    NONE,
    SLIDE
}
