/*
 * An empty Fragment subclass with no layout, state or lifecycle overrides.
 */
package com.valdarix.fling.ui.crystal

import androidx.fragment.app.Fragment

class CrystalBalanceFragment : Fragment()
