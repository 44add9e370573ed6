package com.valdarix.fling.feature.on_boarding

import androidx.fragment.app.Fragment

// Page factories that OnBoardingConfig maps each onboarding page to; each call builds a new fragment.

fun startFragment(): Fragment = OnBoardingStartFragment()

fun themeFragment(): Fragment = OnBoardingThemeFragment()

fun genderFragment(): Fragment = OnBoardingGenderFragment()

fun spicyFragment(): Fragment = OnBoardingSpicyFragment()

fun resultFragment(): Fragment = OnBoardingResultFragment()

fun over18Fragment(): Fragment = OnBoarding18plusFragment()

fun freeFragment(): Fragment = OnBoardingFreeFragment()

fun recommendationsFragment(): Fragment = OnboardinglRecommendationsFragment()
