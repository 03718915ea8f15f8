package ca.zalbezo.my_garage.saved_searches.domain.models
