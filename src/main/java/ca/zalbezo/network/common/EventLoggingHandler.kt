package ca.zalbezo.network.common
