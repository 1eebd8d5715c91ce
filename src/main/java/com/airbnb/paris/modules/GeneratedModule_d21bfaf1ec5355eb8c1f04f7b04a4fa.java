/*
 * Registers SubscriptionRow and TextRow as styleable classes with the Paris library; the class
 * carries no code, so everything it contributes lies in its annotation.
 */
package com.airbnb.paris.modules;

import com.airbnb.paris.annotations.GeneratedStyleableClass;
import com.airbnb.paris.annotations.GeneratedStyleableModule;

import garsatra.de.src.mvrx.view.TextRow;
import garsatra.de.src.premium.SubscriptionRow;

@GeneratedStyleableModule({
        @GeneratedStyleableClass(SubscriptionRow.class),
        @GeneratedStyleableClass(TextRow.class)
})
public final class GeneratedModule_d21bfaf1ec5355eb8c1f04f7b04a4fa {
}
