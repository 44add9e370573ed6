package com.valdarix.fling.analytics
