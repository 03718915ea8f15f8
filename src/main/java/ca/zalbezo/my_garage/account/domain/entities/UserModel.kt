package ca.zalbezo.my_garage.account.domain.entities
