package ca.zalbezo.mygarage.manageads.domain.entities
